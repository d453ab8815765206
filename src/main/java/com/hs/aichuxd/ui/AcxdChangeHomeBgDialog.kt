/*
 * Shows six home background drawables in a horizontal list inside a full-width dialog. Tapping one
 * stores it in BgMusicSettings.bgRes, hands it to the caller's callback and closes the dialog.
 * show builds the instance, sets the callback on it directly and commits it at once. onCreateView
 * inflates the binding, onStart sizes the window, and onViewCreated fills the list and wires the
 * clicks. bgList is assigned in onViewCreated and read by the item click listener, so a pick only
 * works after that setup has run.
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
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.DialogChangeHomeBgBinding
import com.hs.aichuxd.utils.BgMusicSettings

/**
 * Bottom-sheet style picker of home backgrounds; the choice is written to BgMusicSettings.bgRes
 * before the callback runs, so the callback sees the stored value.
 */
class AcxdChangeHomeBgDialog : DialogFragment() {

    private lateinit var binding: DialogChangeHomeBgBinding
    /**
     * Held only in memory, so a dialog recreated after a configuration change, which has no
     * callback, closes in onViewCreated.
     */
    private var onBgSelected: ((Int) -> Unit)? = null
    /**
     * Created on first access, which is the adapter assignment in onViewCreated. Being an inner
     * class, it holds a reference to this dialog.
     */
    private val bgAdapter by lazy { AcxdChangeHomeBgAdapter() }
    /**
     * Assigned only on the normal path of onViewCreated. A restored dialog returns before this,
     * but no listener that reads the list is attached in that case either.
     */
    private lateinit var bgList: List<Int>

    companion object {
        // onSelected may be null. A tap is then still saved to BgMusicSettings, but no caller is
        // told about it.
        fun show(activity: FragmentActivity, onSelected: ((Int) -> Unit)?) {
            AcxdChangeHomeBgDialog().apply {
            onBgSelected = onSelected
            }.run {
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(this, AcxdChangeHomeBgDialog::class.java.simpleName)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeHomeBgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full display width in pixels, so the window spans edge to edge while its height wraps
        // the content.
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
                // A transparent window background leaves only the layout's own drawing visible
                // around the content.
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
        bgList = listOf(R.drawable.home_bg_1, R.drawable.home_bg_2, R.drawable.home_bg_3, R.drawable.home_bg_4, R.drawable.home_bg_5, R.drawable.home_bg_6)

        binding.rvBg.adapter = bgAdapter
        binding.rvBg.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        bgAdapter.setOnItemClickListener { _, _, position ->
            BgMusicSettings.bgRes = bgList[position]
            onBgSelected?.invoke(BgMusicSettings.bgRes)
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        bgAdapter.setList(bgList)
        // setList runs first so the target position exists. If the stored bgRes is none of the six
        // ids, indexOf gives -1.
        binding.rvBg.layoutManager?.scrollToPosition(bgList.indexOf(BgMusicSettings.bgRes))
    }

    inner class AcxdChangeHomeBgAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_change_home_bg) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            // Each item is a drawable resource id, set as-is on the ImageView with id tv_bg.
            holder.getView<ImageView>(R.id.tv_bg).setImageResource(item)
        }
    }
}
