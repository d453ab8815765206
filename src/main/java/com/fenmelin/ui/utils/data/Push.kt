package com.fenmelin.ui.utils.data

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/** Home's pushes on LiveEventBus: the login screen's "loginSuccess" (state 0) and a request to bind. */
object Push {
    /**
     * Delivery follows the owner's lifecycle; the key must match the posting side exactly.
     */
    fun observeLoginState(owner: LifecycleOwner, observer: (Int?) -> Unit) {
        LiveEventBus.get<Int>("loginSuccess").observe(owner) { observer(it) }
    }

    /**
     * Same lifecycle rule; "bindRequest" is a separate key from "loginSuccess".
     */
    fun observeBindRequest(owner: LifecycleOwner, observer: (Int?) -> Unit) {
        LiveEventBus.get<Int>("bindRequest").observe(owner) { observer(it) }
    }
}
