package com.fenmelin.ui.utils.data

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** Asks the main tab host to switch to a tab index. */
object TabJumpEvent {
    /**
     * Must use the same key as observe below; renaming only one breaks the link.
     */
    fun postValue(index: Int) = LiveEventBus.get<Int>("tabJump").post(index)

    fun observe(owner: LifecycleOwner, observer: (Int) -> Unit) =
        LiveEventBus.get<Int>("tabJump").observe(owner) { observer(it) }
}
