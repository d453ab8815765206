package com.hs.aichuxd.utils

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

/**
 * A short loading indicator. Its callers never close it, so it closes itself.
 */
object LoadingHelper {
    fun show(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(ProgressBar(context))
        dialog.show()
        // Runs on the main thread after 500 ms. The isShowing check leaves an already closed
        // dialog alone.
        Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 500)
    }
}
