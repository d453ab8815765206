/*
 * Forwards logThrowable to logError with an empty message.
 */
package com.app.ui.utils

object LogUtils {
    fun logThrowable(throwable: Throwable) {
        logError(throwable, "")
    }

    fun logError(throwable: Throwable, msg: String = "") {
    }

    fun log(msg: String) {
    }
}
