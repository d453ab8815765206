/*
 * Shows the expression list from AcxdExpressionUtils in a five-column grid, in a full-width dialog
 * anchored to the bottom of the screen, and passes the tapped entry to a callback. show() creates
 * the dialog, stores the callback in a field and adds the fragment at once. Then onCreateView
 * inflates the binding, onStart sizes the window, and onViewCreated fills the grid and wires the
 * click. A tap invokes the callback with the entry at that position and then dismisses.
 */
package com.hs.aichuxd.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.ExpressionListBinding
import com.hs.aichuxd.network.acxd.data.AcxdExpressionEntity
import com.hs.aichuxd.utils.AcxdExpressionUtils

class AcxdSelectedExpressionDialog : DialogFragment() {

    private lateinit var binding: ExpressionListBinding

    /**
     * Built on first use in onViewCreated; as an inner-class instance it belongs to this dialog
     * object.
     */
    private val adapter by lazy {
        AcxdSelectedExpressionAdapter()
    }

    /**
     * Held only in memory: it is set by show() and not saved in arguments, so a dialog recreated
     * by the system closes in onViewCreated.
     */
    private var listener: ((acxdExpressionEntity: AcxdExpressionEntity) -> Unit)? = null

    inner class AcxdSelectedExpressionAdapter :
        BaseQuickAdapter<AcxdExpressionEntity, BaseViewHolder>(R.layout.item_selected_expression) {
        /**
         * Each cell shows the entry's drawable, looked up by its imageId resource, above its
         * title.
         */
        override fun convert(holder: BaseViewHolder, item: AcxdExpressionEntity) {
            val ivExpression = holder.getView<ImageView>(R.id.iv_expression)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            ivExpression.setImageResource(item.imageId)

            tvTitle.text = item.title
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExpressionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its attributes can be changed here. Its width becomes
        // the full screen width in pixels, for example 1080 on a 1080-pixel-wide screen, and its
        // height wraps the content.
        val width = resources.displayMetrics.widthPixels
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                lp.width = width
                lp.gravity = Gravity.BOTTOM
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setAttributes(lp)
                // Replaces the default dialog frame so only the layout's own background shows.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // A back press or a touch outside closes the dialog without calling the listener.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null state means the system recreated the dialog, and its listener field is then
        // null. Closing it avoids showing a grid whose taps reach nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.rvExpression.adapter = adapter
        binding.rvExpression.layoutManager = GridLayoutManager(requireContext(), 5)

        adapter.setList(AcxdExpressionUtils.expressionList)

        adapter.setOnItemClickListener { _, _, position ->
            listener?.invoke(adapter.data[position])
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(
            activity: FragmentActivity,
            listener: ((acxdExpressionEntity: AcxdExpressionEntity) -> Unit)?
        ) {
            val dialog = AcxdSelectedExpressionDialog()
            dialog.listener = listener
            // Adds the fragment synchronously and allows the commit even after the activity has
            // saved its state. The tag is the class's simple name.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, dialog::class.java.simpleName)
                .commitNowAllowingStateLoss()
        }
    }

}
