package com.fenmelin.ui.utils.data

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** Tells the tab screens which tab index the main tab host has just shown. */
object TabChangeBus {
    /**
     * Observers pair with this only through the "tabChange" key, which is kept apart from
     * TabJumpEvent's "tabJump" requests.
     */
    fun postTabChange(index: Int) = LiveEventBus.get<Int>("tabChange").post(index)

    fun observeTabChange(owner: LifecycleOwner, observer: (Int) -> Unit) =
        LiveEventBus.get<Int>("tabChange").observe(owner) { observer(it) }
}
