/*
 * Shows a centered, full-width confirmation dialog with a close icon and a confirm button, opened
 * through the companion show function, which stores the caller's callback on the new instance and
 * adds it synchronously. Only the confirm button reports back, passing index 0 before dismissing;
 * the close icon dismisses without calling back. Back press and outside taps are disabled in
 * onStart, so those two buttons are the only way to close it.
 */
package com.hs.aichuxd.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hs.aichuxd.databinding.CopyTipDialogBinding

class AcxdLogoffDialog : DialogFragment() {
    private lateinit var binding: CopyTipDialogBinding

    /**
     * Null when the caller passes none, in which case confirm just closes the dialog.
     */
    private var onConfirmListener: ((btnIndex: Int) -> Unit)? = null

    companion object {
        /**
         * The listener lives only in this instance, not in arguments, so a dialog recreated by
         * the system, which has lost it, closes.
         */
        fun show(activity: FragmentActivity, onConfirmListener: ((btnIndex: Int) -> Unit)?) {
            AcxdLogoffDialog().apply {
                this.onConfirmListener = onConfirmListener
            }.also {
                // commitNowAllowingStateLoss adds the dialog at once and does not throw if the
                // activity has already saved its state.
                activity.supportFragmentManager.beginTransaction()
                    .add(it, AcxdLogoffDialog::class.java.simpleName).commitNowAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CopyTipDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Width is read from the screen each time the dialog starts, so the window spans the full
        // display width. The transparent background lets the layout's own drawing show instead of
        // the default dialog frame.
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        dialog?.apply {
            window?.apply {
                val attr = this.attributes
                attr.width = width
                attr.gravity = Gravity.CENTER
                attr.height = LinearLayout.LayoutParams.WRAP_CONTENT
                this.attributes = attr
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            this.setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips wiring both buttons, since the instance is already being dismissed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCopy.setOnClickListener {
            onConfirmListener?.invoke(0)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
