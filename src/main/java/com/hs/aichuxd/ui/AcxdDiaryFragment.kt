/*
 * Shows a diary timeline in two tabs, all entries or only the user's own, and lets the user like
 * entries, change who can see them and reply to them. Loading starts from loadDiaries, and the
 * list view model's observer then hands the new list to the fragment's adapter. The same diaries
 * list is read by the adapter to decide year headers and which row to refresh. Every like,
 * visibility or comment action is sent through the diary view model, and its success reloads the
 * whole list. Its failure shows a toast. A diary-release event on the event bus also reloads the
 * list.
 */
package com.hs.aichuxd.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.ui.utils.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.FragmentDiaryBinding
import com.hs.aichuxd.network.acxd.data.AcxdDiaryCommentEntity
import com.hs.aichuxd.network.acxd.data.AcxdDiaryEntity
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryListViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdDiaryViewModel
import com.hs.aichuxd.utils.AcxdExpressionUtils
import com.hs.aichuxd.utils.DateTimeUtils
import com.hs.aichuxd.utils.PhoneUtils
import shared.user.data.local.store.UserInfo

/**
 * Registers this fragment with ARouter under this path, and the edit button pushes a sibling route
 * from the same module.
 */
@Route(path = "/module_flavors/diary")
class AcxdDiaryFragment : BaseFragment() {

    private lateinit var binding: FragmentDiaryBinding
    private val listViewModel by viewModels<AcxdDiaryListViewModel>()

    /**
     * Holds the same list instance the adapter was given, so the row binding's indexOf calls and
     * year comparisons see exactly what is displayed; each load replaces it wholesale.
     */
    private var diaries = mutableListOf<AcxdDiaryEntity>()
    /**
     * 1 selects the all tab and 2 the own tab; the value goes to getDiaryList and also decides
     * whether rows show the visibility toggle.
     */
    private var filterType = 1

    private val diaryViewModel by viewModels<AcxdDiaryViewModel>()
    private val diaryAdapter by lazy { AcxdDiaryAdapter() }

    /**
     * Only starts the request; the list or error arrives later through the observers set up in
     * observeViewModels.
     */
    private fun loadDiaries() {
        listViewModel.getDiaryList(filterType)
    }

    private fun updateTabState() {
        binding.allTabText.isSelected = filterType == 1
        binding.allTabIndicator.visibility = if (filterType == 1) View.VISIBLE else View.INVISIBLE
        binding.ownTabText.isSelected = filterType == 2
        binding.ownTabIndicator.visibility = if (filterType == 2) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only the presence of a matched user decides between the login hint and the content; the
     * adapter and layout manager are attached in both cases.
     */
    private fun setupRecyclerView() {
        if (UserInfo.matchedUserInfo != null) {
            binding.loginHint.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            updateTabState()
        } else {
            binding.loginHint.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }
        binding.recyclerView.adapter = diaryAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun bindListeners() {
        binding.retryButton.setOnClickListener { router.goBack() }
        binding.allTabButton.setOnClickListener {
            // The guard skips the tab switch and the reload when the already active tab is tapped
            // again.
            if (filterType != 1) {
                filterType = 1
                updateTabState()
                loadDiaries()
            }
        }
        binding.ownTabButton.setOnClickListener {
            if (filterType != 2) {
                filterType = 2
                updateTabState()
                loadDiaries()
            }
        }
        binding.editButton.setOnClickListener { router.push("/module_flavors/edit_diary") }

        // Reloads whenever another screen posts on this key; the posted string is ignored.
        LiveEventBus.get<String>("diaryReleaseSuccess").observe(this) {
            loadDiaries()
        }
    }

    private fun observeViewModels() {
        listViewModel.diaryList.observe(this) { entity ->
            diaries.clear()
            // After the clear, the field points at the newly received list, which is then passed
            // to the adapter as its data instance.
            diaries = entity.list
            diaryAdapter.setNewInstance(diaries)
            diaryAdapter.notifyDataSetChanged()
            binding.emptyView.visibility = if (diaries.size == 0) View.VISIBLE else View.GONE
        }
        // On error the previous rows stay on screen, and the empty view appears only if nothing
        // has been loaded yet.
        listViewModel.error.observe(this) { e ->
            binding.emptyView.visibility = if (diaries.size == 0) View.VISIBLE else View.GONE
        }

        // A success on any of the three actions triggers a full reload, so the row's locally
        // toggled state is replaced by the server's data.
        listOf(diaryViewModel.likeResult, diaryViewModel.visibleResult, diaryViewModel.commentSaved).forEach { it.observe(this) { success ->
            loadDiaries()
        } }

        listOf(diaryViewModel.likeError, diaryViewModel.visibleError, diaryViewModel.commentSaveError).forEach { it.observe(this) { e ->
            Toast.makeText(this.requireContext(), e.msg, Toast.LENGTH_SHORT).show()
        } }
    }

    /**
     * Setup must run after onCreateView has assigned binding; observers are registered before the
     * first load so its result is received.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        setupRecyclerView()
        bindListeners()
        observeViewModels()
        loadDiaries()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds one diary row: year header, time, mood icon, up to three photos, like names, like and
     * visibility toggles, reply button and the nested comment list.
     */
    inner class AcxdDiaryAdapter :
        BaseQuickAdapter<AcxdDiaryEntity, BaseViewHolder>(R.layout.uzsj3gbv) {
        override fun convert(holder: BaseViewHolder, item: AcxdDiaryEntity) {
            val yearView = holder.getView<ConstraintLayout>(R.id.v_year)
            val yearText = holder.getView<TextView>(R.id.tv_year)

            // Rows are recycled, so the header is hidden first and shown again only when the year
            // rule below matches.
            yearView.visibility = View.GONE

            // A year header is shown on the first entry and wherever the year changes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val year = DateTimeUtils.extractYear(item.created_at)
                val index = diaries.indexOf(item)
                if (index == 0) {
                    yearView.visibility = View.VISIBLE
                    yearText.text = year.toString()
                } else {
                    // Example: with entry years 2024, 2024, 2023, index 1 compares with 2024 and
                    // stays hidden, while index 2 compares 2023 with 2024 and shows the header.
                    val lastIndex = index - 1
                    if (lastIndex >= 0 && lastIndex < diaries.size) {
                        val lastYear = DateTimeUtils.extractYear(diaries[lastIndex].created_at)
                        if (lastYear != year) {
                            yearView.visibility = View.VISIBLE
                            yearText.text = year.toString()
                        }
                    }
                }
            }

            holder.getView<TextView>(R.id.tv_time).apply {
                // As with the year header, the time text is set only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    text = DateTimeUtils.formatIsoToLocal(item.created_at)
                }
            }

            val expressionImg = holder.getView<ImageView>(R.id.iv_expression)
            // expression_id is 1-based, so id 3 reads element 2 of expressionList; 0 or below
            // hides the icon.
            if (item.expression_id > 0) {
                expressionImg.visibility = View.VISIBLE
                val expressionEntity =
                    AcxdExpressionUtils.expressionList[item.expression_id - 1]
                expressionImg.setImageResource(expressionEntity.imageId)
            } else {
                expressionImg.visibility = View.GONE
            }


            val photos = listOf<ImageView>(
                holder.getView(R.id.iv_photo1),
                holder.getView(R.id.iv_photo2),
                holder.getView(R.id.iv_photo3)
            )

            // All three slots are hidden first so a recycled row never shows photos from a
            // previous entry.
            for(photo in photos) {
                photo.visibility = View.GONE
            }

            if(item.full_images.size > 0) {
                // Only the first three images are shown; with five images, indices 3 and 4 fail
                // the size check and are skipped.
                for(i in 0 until item.full_images.size) {
                    if(i < photos.size) {
                        photos[i].visibility = View.VISIBLE
                        Glide.with(photos[i]).load(item.full_images[i]).apply(RequestOptions.centerCropTransform()).into(photos[i])
                    }
                }
            }

            holder.getView<TextView>(R.id.tv_content).apply {
                text = item.content
            }

            val likeView = holder.getView<LinearLayout>(R.id.v_like)
            val likeNameView = holder.getView<TextView>(R.id.tv_like_name)
            // A status of 2 counts as liked. Example: if both liked, names becomes the user's
            // masked phone, then ", ", then the partner's masked nickname.
            if(item.my_like_status == 2 || item.other_like_status == 2) {
                likeView.visibility = View.VISIBLE
                var names = ""
                if(item.my_like_status == 2) {
                    UserInfo.userInfo?.run {
                        names += PhoneUtils.maskPhone(this.phone)
                    }
                }
                if(item.other_like_status == 2) {
                    UserInfo.matchedUserInfo?.run {
                        names = (if(names.isEmpty()) "" else "$names, ") + PhoneUtils.maskPhone(this.matched_user_nickname)
                    }
                }
                likeNameView.text = names
            } else {
                // INVISIBLE rather than GONE keeps the space of the like line in the row.
                likeView.visibility = View.INVISIBLE
            }

            val likeImg = holder.getView<ImageView>(R.id.iv_like)
            likeImg.isSelected = item.my_like_status == 2
            // Flips my_like_status on the item right away, sends the request, and rebinds the row
            // so the icon and names update before the reload arrives.
            likeImg.setOnClickListener {
                if (it.isSelected) {
                    item.my_like_status = 1
                } else {
                    item.my_like_status = 2
                }
                diaryViewModel.setLike(item.my_like_status, item.id)
                this.notifyItemChanged(diaries.indexOf(item))
            }

            val visibleView = holder.getView<ImageView>(R.id.iv_visible)
            // The visibility toggle is offered only on the all tab.
            visibleView.visibility = if (filterType == 1) View.VISIBLE else View.GONE
            visibleView.isSelected = item.view_status == 2
            visibleView.setOnClickListener {
                // The prompt text depends on whether the entry is currently selected, meaning
                // status 2. The change is applied only when the dialog reports which == 1.
                AcxdTipDialog.show(
                    requireActivity(),
                    "温馨提示",
                    if (it.isSelected) "是否改为彼此可见？" else "是否改为尽自己可见？",
                    "取消",
                    "确定"
                ) { which ->
                    if (which == 1) {
                        if (it.isSelected) {
                            item.view_status = 1
                        } else {
                            item.view_status = 2
                        }
                        diaryViewModel.setVisible(item.view_status, item.id)
                        this.notifyItemChanged(diaries.indexOf(item))
                    }
                }
            }

            val replyView = holder.getView<ImageView>(R.id.iv_reply)
            replyView.setOnClickListener {
                // The dialog's callback passes the entered text to saveComment; on success, the
                // commentSaved observer reloads the list.
                AcxdReplyDialog.show(requireActivity()) {
                    diaryViewModel.saveComment(it, item.id)
                }
            }

            val replyRecyclerView = holder.getView<RecyclerView>(R.id.rv_reply)
            // The nested adapter is created once per recycled view holder and reused afterwards,
            // with only its data swapped on each bind.
            val adapter = replyRecyclerView.adapter as? AcxdDiaryReplyAdapter
            if (adapter == null) {
                val replyAdapter = AcxdDiaryReplyAdapter()
                replyRecyclerView.adapter = replyAdapter
                replyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                replyAdapter.setNewInstance(item.comment_list)
                replyAdapter.notifyDataSetChanged()
            } else {
                adapter.setNewInstance(item.comment_list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class AcxdDiaryReplyAdapter :
        BaseQuickAdapter<AcxdDiaryCommentEntity, BaseViewHolder>(R.layout.ckkzol2) {
        override fun convert(holder: BaseViewHolder, item: AcxdDiaryCommentEntity) {
            holder.getView<TextView>(R.id.tv_content).apply {
                // Each comment shows as the commenter's masked phone, a colon, then the comment
                // text.
                text = "${PhoneUtils.maskPhone(item.phone)}: ${item.content}"
            }
        }
    }
}
