/*
 * Shows a centred picker of background music tracks. show stores the callback on a new instance
 * and adds it synchronously. onViewCreated builds a fixed list of five entries and binds it
 * through the inner adapter. A row tap writes the chosen musicId to BgMusicSettings.musicRes,
 * passes it to the callback and dismisses. The adapter reads that same BgMusicSettings.musicRes to
 * decide which row shows the animation view instead of the icon. The shared setting therefore both
 * marks the current choice and records a new one. A dialog restored from saved state closes
 * immediately.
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.MusicListBinding
import com.hs.aichuxd.utils.BgMusicSettings

class AcxdChangeBgMusicDialog : DialogFragment() {

    companion object {
        fun show(activity: FragmentActivity, callback: ((Int) -> Unit)?) {
            AcxdChangeBgMusicDialog().apply {
                onSelected = callback
            }.also {
                // Adds synchronously and tolerates a saved state; onSelected is kept only on this
                // instance, so a recreated dialog, which has no callback, closes.
                activity.supportFragmentManager.beginTransaction()
                    .add(it, AcxdChangeBgMusicDialog::class.java.simpleName).commitNowAllowingStateLoss()
            }
        }
    }

    private lateinit var binding: MusicListBinding

    /**
     * Receives the selected entry's musicId, which is a raw resource id for four entries and the
     * plain number 101 for the first.
     */
    private var onSelected: ((Int) -> Unit)? = null
    /**
     * Filled only in onViewCreated and never cleared; the order of entries there defines the
     * positions that onItemClick indexes.
     */
    private var bgMusicList = mutableListOf<AcxdChangeBgMusicEntity>()

    private val adapter by lazy {
        AcxdChangeBgMusicAdapter()
    }

    /**
     * musicRes is assigned before the callback runs, so both see the same musicId; dismiss comes
     * last.
     */
    private fun onItemClick(
        musicAdapter: BaseQuickAdapter<*, *>, view: View, i: Int
    ) {
        BgMusicSettings.musicRes = bgMusicList[i].musicId
        onSelected?.invoke(
            bgMusicList[i].musicId
        )
        dismiss()
    }

    private fun onCancelClick(it: View?) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MusicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onStart() {
        super.onStart()

        val width = resources.displayMetrics.widthPixels
        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.width = width
        // The two gravity flags are OR-ed together, centring the window on both axes, unlike the
        // bottom-anchored list dialog.
        wlp?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = wlp
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the system recreated this instance, which has lost onSelected,
        // so it closes instead of building the list.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Each entry pairs a title and row image with the id stored on selection; the first uses
        // the literal 101 rather than an R.raw resource.
        bgMusicList.add(AcxdChangeBgMusicEntity("无声", R.drawable.a5qmpynq3, 101))
        bgMusicList.add(AcxdChangeBgMusicEntity("吉他轻松", R.drawable.uzvgm4t, R.raw.hde1l00))
        bgMusicList.add(AcxdChangeBgMusicEntity("懒洋洋舒适", R.drawable.o9mccnz, R.raw.aflplk))
        bgMusicList.add(AcxdChangeBgMusicEntity("轻松欢乐", R.drawable.onrw9ufb, R.raw.mhcu5lw))
        bgMusicList.add(AcxdChangeBgMusicEntity("幽默爵士风", R.drawable.fq0zc3h0, R.raw.rmb62w))

        binding.run {
            musicList.adapter = adapter
            musicList.layoutManager = LinearLayoutManager(requireContext())
            adapter.setList(bgMusicList)
            // i indexes bgMusicList because setList was given that list.
            adapter.setOnItemClickListener { adapter, view, i ->
                onItemClick(adapter, view, i)
            }

            closeButton.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * title fills tv_title, imageId sets iv_bg, and musicId is both compared with and written to
     * BgMusicSettings.musicRes.
     */
    data class AcxdChangeBgMusicEntity(
        val title: String, val imageId: Int, val musicId: Int
    )

    inner class AcxdChangeBgMusicAdapter : BaseQuickAdapter<AcxdChangeBgMusicEntity, BaseViewHolder>(R.layout.sf4aqq) {

        /**
         * Rows are recycled, so every bind first resets icon visible and animation gone before
         * checking the setting; without the reset a reused row could keep another row's animation.
         * If musicRes equals R.raw.aflplk, only the third row shows the animation.
         */
        override fun convert(holder: BaseViewHolder, item: AcxdChangeBgMusicEntity) {
            holder.getView<ImageView>(R.id.iv_bg).setImageResource(item.imageId)
            holder.getView<TextView>(R.id.tv_title).text = item.title
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            ivIcon.visibility = View.VISIBLE

            val ivAnimation = holder.getView<AppCompatImageView>(R.id.iv_animation)
            ivAnimation.visibility = View.GONE

            if (BgMusicSettings.musicRes == item.musicId) {
                ivAnimation.visibility = View.VISIBLE
                ivIcon.visibility = View.GONE
            }
        }
    }

}
