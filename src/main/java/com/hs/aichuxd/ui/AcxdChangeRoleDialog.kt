/*
 * Shows a full-width confirmation dialog for a role number chosen by the caller and returns that
 * same number through a callback on confirm. The dialog offers no way to change the role; it only
 * shows one of two labels for it. show stores the role and callback on a new instance and commits
 * it immediately. onStart makes the window screen-wide and centred, with wrapped height and a
 * transparent background. onViewCreated wires the close and confirm buttons and sets the label.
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

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.hs.aichuxd.databinding.RoleDialogBinding

class AcxdChangeRoleDialog : DialogFragment() {
    
    /**
     * When null, confirming only closes the dialog.
     */
    private var onRoleSelected: ((Int) -> Unit)? = null
    /**
     * Not saved in the bundle, nor is the callback: a recreated dialog closes in onViewCreated.
     */
    private var role = 0
    private lateinit var binding: RoleDialogBinding
    
    companion object {
        /**
         * The role is copied onto the instance before the synchronous commit, so onViewCreated
         * already sees it. The commit also proceeds after state has been saved.
         */
        fun show(activity: FragmentActivity, role: Int, onSelected: ((Int) -> Unit)?) {
            AcxdChangeRoleDialog().apply {
                onRoleSelected = onSelected
                this.role = role
            }.run {
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(this, AcxdChangeRoleDialog::class.java.simpleName)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = resources.displayMetrics.widthPixels
        val dialog = dialog

        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.width = width
                layoutParams.gravity = Gravity.CENTER
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Only role 1 selects the first label. Any other value, including the default 0, shows the
        // second label.
        binding.tvRole.text = if (role == 1) "投喂达人" else "干饭搭子"

        binding.tvConfirm.setOnClickListener {
            // Hands back exactly the role given to show, unchanged, and only then closes the
            // dialog.
            onRoleSelected?.invoke(role)
            dismiss()
        }
    }

}
