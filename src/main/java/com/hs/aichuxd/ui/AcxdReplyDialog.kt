/*
 * Collects a short text reply at the bottom of the screen and hands it to a callback. show()
 * stores the callback and attaches the dialog at once. onStart then docks the window full-width at
 * the bottom, and onViewCreated wires the submit button, which either delivers the text and closes
 * or shows a toast and stays open.
 */
package com.hs.aichuxd.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hs.aichuxd.databinding.DialogReplyBinding

class AcxdReplyDialog: DialogFragment() {
    companion object {
        /**
         * The callback lives only in a field, not in arguments, so a dialog recreated by the
         * system has no callback; it closes in onViewCreated.
         */
        fun show(
            activity: FragmentActivity,
            callback: ((String) -> Unit)?,
        ) {
            val dialog = AcxdReplyDialog()
            dialog.apply {
                submitCallback = callback
            }
            activity.supportFragmentManager.beginTransaction().run {
                // The tag is the class's simple name, and nothing here stops a second show() from
                // adding another dialog under the same tag.
                add(dialog, AcxdReplyDialog::class.java.simpleName)
                // Because commitNow is synchronous, the dialog is attached when show returns. The
                // AllowingStateLoss form avoids the exception a plain commit throws after the
                // activity has saved its state.
                commitNowAllowingStateLoss()
            }
        }
    }

    private lateinit var binding: DialogReplyBinding

    private var submitCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is the full screen width in pixels. Applying the attributes in onStart sets
        // them each time the dialog starts.
        val width = resources.displayMetrics.widthPixels
        dialog?.apply {
            window?.apply {
                val attributes = attributes
                attributes.width = width
                attributes.gravity = Gravity.BOTTOM
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(attributes)
                // The transparent window background leaves only the layout's own background
                // visible, not the default dialog frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance has no callback, so it closes before any listener is set.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.submitButton.setOnClickListener {
            // Only an empty field is rejected, so whitespace-only text still counts as a reply.
            if (binding.editReply.getText().length > 0) {
                submitCallback?.invoke(binding.editReply.getText().toString())
                // The dialog closes even when submitCallback is null, in which case the typed text
                // is dropped.
                dismiss()
            } else {
                Toast.makeText(requireContext(), "请输入评论的内容", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
