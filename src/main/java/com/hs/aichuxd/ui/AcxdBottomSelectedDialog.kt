/*
 * Shows a full-width list picker anchored to the bottom of the screen. The companion show puts the
 * entity list and callback directly on a new instance and adds it at once. onViewCreated fills a
 * RecyclerView through the inner adapter. A row tap passes the entity at that position to the
 * callback and then dismisses. The Cancel button, back press and an outside touch only dismiss, so
 * the callback is not called.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.SelectedListDialogBinding
import com.hs.aichuxd.entity.AcxdBottomSelectedEntity

class AcxdBottomSelectedDialog : DialogFragment() {

    companion object {
        fun show(
            activity: FragmentActivity,
            selectedList: List<AcxdBottomSelectedEntity>,
            callback: ((AcxdBottomSelectedEntity) -> Unit)?
        ) {
            // Both fields are set on the instance directly, not through arguments, so a dialog
            // recreated by the system (rotation, process death) has no callback and no
            // selectedList; it closes in onViewCreated.
            AcxdBottomSelectedDialog().apply {
                onSelected = callback
                this.selectedList = selectedList
            }.also {
                // commitNowAllowingStateLoss attaches the dialog before show returns and does not
                // throw if the activity has already saved its state; nothing here checks for an
                // existing dialog under the same tag.
                activity.supportFragmentManager.beginTransaction()
                    .add(it, AcxdBottomSelectedDialog::class.java.simpleName).commitNowAllowingStateLoss()
            }
        }
    }

    private lateinit var binding: SelectedListDialogBinding

    /**
     * May be null, in which case a row tap only dismisses.
     */
    private var onSelected: ((AcxdBottomSelectedEntity) -> Unit)? = null
    /**
     * lateinit rather than nullable, so the isInitialized check in onViewCreated can detect an
     * instance that show never set up.
     */
    private lateinit var selectedList: List<AcxdBottomSelectedEntity>

    private val adapter by lazy {
        AcxdBottomSelectedAdapter()
    }

    /**
     * i is the adapter position and indexes selectedList directly, because the adapter holds this
     * same list; the callback runs before dismiss.
     */
    private fun onItemClick(
        acxdBottomSelectedAdapter: BaseQuickAdapter<*, *>, view: View, i: Int
    ) {
        onSelected?.invoke(
            selectedList[i]
        )
        dismiss()
    }

    private fun onCancelClick(it: View?) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SelectedListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The window exists by onStart, so its attributes are set here: width is the screen's pixel
     * width (1080 on a 1080-px-wide screen), content height, pinned to the bottom.
     */
    public override fun onStart() {
        super.onStart()

        val width = resources.displayMetrics.widthPixels
        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.width = width
        wlp?.gravity = Gravity.BOTTOM
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = wlp
        // A transparent window background lets only the inflated layout draw, without the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the closing path for a system-recreated instance, which has no list.
        if (!::selectedList.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        binding.run {
            rvSelected.adapter = adapter
            rvSelected.layoutManager = LinearLayoutManager(requireContext())
            adapter.setList(selectedList)
            adapter.notifyDataSetChanged()
            adapter.setOnItemClickListener { adapter, view, i ->
                onItemClick(adapter, view, i)
            }

            tvCancel.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Inner class, so each adapter belongs to its dialog instance; convert binds only the entity's
     * title into tv_title.
     */
    inner class AcxdBottomSelectedAdapter : BaseQuickAdapter<AcxdBottomSelectedEntity, BaseViewHolder>(R.layout.skfmp7ixu) {

        override fun convert(holder: BaseViewHolder, item: AcxdBottomSelectedEntity) {
            holder.getView<TextView>(R.id.tv_title).text = item.title
        }
    }
}
