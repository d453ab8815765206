/*
 * Shows the recipes passed in through the router as an order-confirmation list, lets the user add
 * a length-limited note, and submits the order through the view model. onCreateView inflates the
 * binding first; onLazyInit then sets up the list, the listeners and the view-model observers, and
 * all of these need that binding. On submit, each recipe becomes an id and count pair sent along
 * with the note. A success posts an event and leaves the page, while an error shows its message in
 * a toast.
 */
package com.hs.aichuxd.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.RecipeEditBinding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.data.AcxdSubmitOrderEntity
import com.hs.aichuxd.network.acxd.vm.AcxdOrderViewModel
import com.app.ui.utils.BaseFragment
import com.ralratec.cfleda.entity.AcxdApiException

@Route(path = "/module_flavors/confirm_orders")
class AcxdConfirmOrdersFragment : BaseFragment() {

    /**
     * Filled by the router's field injection; if nothing is injected it stays empty, and then the
     * submit button does nothing.
     */
    @Autowired
    @JvmField
    var recipeList: ArrayList<AcxdRecipeEntity> = ArrayList()


    private val ordersAdapter: AcxdConfirmOrdersAdapter by lazy { AcxdConfirmOrdersAdapter() }
    private val viewModel by viewModels<AcxdOrderViewModel>()
    private lateinit var binding: RecipeEditBinding


    /**
     * Set while the text watcher rewrites the note, so the change that the rewrite itself causes
     * is ignored.
     */
    private var updatingText: Boolean = false


    /* 中文字符数 and 总字符数 */
    private fun countChineseChars(s: String): Pair<Int, Int> {
        // Counts only characters in the basic CJK range; for example, "ab中文" gives (2, 4).
        return Pair(s.count { it.toString().matches(Regex("[\\u4e00-\\u9fa5]")) }, s.length)
    }


    /**
     * 开始初始化view信息
     */
    private fun setupListeners() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvAdd.setOnClickListener { onSubmitClick(it) }

        binding.etDetail.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Calling s.replace below fires afterTextChanged again, so the flag stops that
                // nested call from running the check a second time.
                if (updatingText || s == null) return
                updatingText = true
                val inputText = s.toString()
                // The pair is (CJK count, total length).
                val (chineseCount, totalCount) = countChineseChars(inputText)

                val maxChineseChars = 20
                val maxTotalChars = 40

                // The text is cut only when a limit is exceeded; for example, 25 CJK characters
                // and 5 letters (30 in total) break the 20 CJK limit even though the total is
                // under 40.
                if (totalCount > maxTotalChars || chineseCount > maxChineseChars) {
                    val text = truncateText(inputText, maxChineseChars, maxTotalChars)
                    // Replaces the whole Editable in place, so the field keeps the truncated text.
                    s.replace(0, s.length, text)
                }
                updatingText = false
            }
        })
    }


    private fun observeViewModel() {
        // Observers use the fragment as owner; a success closes the page through router.goBack().
        viewModel.submitResult.observe(this, ::onSubmitSuccess)
        viewModel.error.observe(this, ::showErrorToast)
    }


    /* 截取文本：中文字符不超过 maxChinese 个，总字符数不超过 maxTotal 个 */
    private fun truncateText(text: String, maxChinese: Int, maxTotal: Int): String {

        val result = StringBuilder()
        val chineseCount = intArrayOf(0)
        val totalCount = intArrayOf(0)
        // The scan is one pass in input order: a CJK character over its limit is dropped while
        // later characters still count. With limits of 20 and 40, 25 CJK characters followed by 10
        // letters keep the first 20 CJK characters plus all 10 letters, 30 in total.
        for (char in text) {
            val isChinese = char.toString().matches(Regex("[\\u4e00-\\u9fa5]"))
            //条件一: 是否为中文字符，条件二:中文字符最大字数
            if (isChinese && chineseCount[0] >= maxChinese) continue
            //总字符数达到上限时结束
            if (totalCount[0] >= maxTotal) break
            result.append(char)
            if (isChinese) chineseCount[0]++
            totalCount[0]++
        }
        return result.toString()

    }

    private fun onBackClicked(view: View) {
        router.goBack()
    }

    private fun onSubmitSuccess(event: Any) {
        // The payload is an empty string, so listeners react only to the event key.
        LiveEventBus.get<Any>("submitOrderSuccess").post("")
        router.goBack()
    }

    private fun onSubmitClick(view: View) {
        // Does nothing when the list is empty, so no empty order is sent.
        if (recipeList.size > 0) {
            val orderItems = ArrayList<AcxdSubmitOrderEntity>()
            recipeList.forEach {
                orderItems.add(AcxdSubmitOrderEntity(it.id, it.orderNum))
            }
            // An empty note is sent as null rather than as an empty string.
            val editorContent = if (binding.etDetail.text.isNotEmpty()) {
                binding.etDetail.text.toString()
            } else {
                null
            }
            viewModel.submitOrderFoodList(orderItems, editorContent)
        }
    }

    private fun showErrorToast(error: AcxdApiException) {
        Toast.makeText(requireContext(), error.msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 展示列表
     */
    private fun setupRecyclerView() {
        binding.rvRecipe.apply {
            adapter = ordersAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The adapter shows the injected list as it is; quantities come from each entity's
        // orderNum.
        ordersAdapter.setList(recipeList)
        ordersAdapter.notifyDataSetChanged()
    }




    /**
     * 监听页面初始化
     */
    override fun onLazyInit() {
        super.onLazyInit()
        setupRecyclerView()
        setupListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = RecipeEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Binds each recipe row with a center-cropped image loaded by Glide, the recipe's name and
     * description, and its quantity shown as "x 3" for orderNum 3.
     */
    inner class AcxdConfirmOrdersAdapter :
        BaseQuickAdapter<AcxdRecipeEntity, BaseViewHolder>(R.layout.item_confirm_order) {

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: AcxdRecipeEntity) {
            val icon = holder.getView<ImageView>(R.id.iv_icon)
            val name = holder.getView<TextView>(R.id.tv_name)
            val detail = holder.getView<TextView>(R.id.tv_detail)
            val num = holder.getView<TextView>(R.id.tv_num)

            Glide.with(icon).load(item.full_image).apply {
                this.apply(RequestOptions.centerCropTransform())
            }.into(icon)

            name.text = item.food_name
            detail.text = item.description
            num.text = "x ${item.orderNum}"
        }
    }
}
