package com.hs.aichuxd.utils

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A small modal progress dialog; back closes it. */
object LoadingHelper {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        dismiss()
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(true)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
