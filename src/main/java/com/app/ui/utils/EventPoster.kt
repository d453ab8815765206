/*
 * Posts an ActivityResult on the LiveEventBus channel named after this object's simple class name.
 */
package com.app.ui.utils

import com.jeremyliao.liveeventbus.LiveEventBus

object EventPoster {
    fun post(result: ActivityResult) {
        LiveEventBus
            .get(EventPoster::class.java.simpleName, ActivityResult::class.java)
            .post(result)
    }
}
