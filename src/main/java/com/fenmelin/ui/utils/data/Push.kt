package com.fenmelin.ui.utils.data

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** Home's pushes on LiveEventBus: a login ("loginSuccess", seen as state 0) and a request to bind. */
object Push {
    fun observeLoginState(owner: LifecycleOwner, observer: (Int?) -> Unit) {
        LiveEventBus.get<Any>("loginSuccess").observe(owner) { observer(0) }
    }

    fun observeBindRequest(owner: LifecycleOwner, observer: (Int?) -> Unit) {
        LiveEventBus.get<Int>("bindRequest").observe(owner) { observer(it) }
    }
}
