/*
 * Shows a centred, full-width confirmation dialog with an optional title, a message and two
 * buttons, and reports the pressed button as an integer. show() fills plain fields before adding
 * the fragment synchronously, and onViewCreated copies those fields into the views. Each button
 * calls the listener and then dismisses. Back presses and outside touches are turned off, so in
 * normal use the buttons are how the dialog closes.
 */
package com.hs.aichuxd.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.hs.aichuxd.databinding.TipDialogBinding

class AcxdTipDialog : DialogFragment() {

    private lateinit var binding: TipDialogBinding

    /**
     * The texts and listener live in plain fields set by show(), not in arguments, so a dialog
     * recreated by the system has none of them; it closes in onViewCreated.
     */
    private var tipContent = ""
    /**
     * Unlike the other texts, this one is nullable. Null hides the title view, while an empty
     * string keeps the view visible but blank.
     */
    private var title: String? = null
    private var cancelText = ""
    private var confirmText = ""
    /**
     * Receives 0 from the cancel button and 1 from the confirm button.
     */
    private var listener: ((action: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TipDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = resources.displayMetrics.widthPixels
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                lp.width = width
                lp.gravity = Gravity.CENTER
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Blocking back presses and outside touches means a user-driven close always reaches
            // the listener with 0 or 1.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, all texts are back to "" or null and the listener is gone. The dialog
        // closes rather than show empty buttons.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // A null title hides the title view.
        if (title == null) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
        }
        binding.tvTipContent.text = tipContent
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText

        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        // The listener runs before dismiss, while the fragment is still attached.
        listener?.invoke(0)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener?.invoke(1)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(
            activity: FragmentActivity,
            title: String?,
            tipContentStr: String,
            cancelStr: String,
            confirmStr: String,
            listener: ((action: Int) -> Unit)?
        ) {
            val dialog = AcxdTipDialog()
            dialog.listener = listener
            dialog.title = title
            dialog.tipContent = tipContentStr
            dialog.cancelText = cancelStr
            dialog.confirmText = confirmStr
            // Commits immediately even after the activity has saved its state, with the class's
            // simple name as the tag.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, dialog::class.java.simpleName)
                .commitNowAllowingStateLoss()
        }
    }
}
