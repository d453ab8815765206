/*
 * Shows a recipe menu as a category column beside a grouped recipe list, where role 1 manages
 * recipes and categories and other roles pick dishes to order. onLazyInit wires observers, lists
 * and listeners, then updateTitleByRole starts the first category load. Each category response
 * updates categoryList and then requests recipes. The recipe response rebuilds recipeGroups in
 * category order and passes them through getFilteredList before they reach the adapter. Order
 * quantities live in each recipe's orderNum, and event-bus messages trigger reloads or resets.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import shared.user.data.local.store.UserInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.A846514Binding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeShowListEnity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeCategoryViewModel
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeViewModel
import com.hs.aichuxd.ui.adapter.AcxdRecipeAdapter
import com.hs.aichuxd.utils.LoadingHelper
import com.fenmelin.ui.utils.data.TabChangeBus

@Route(path = "/module_flavors/recipe")
class AcxdRecipeFragment : BaseFragment() {
    private lateinit var binding: A846514Binding
    /**
     * Id of the highlighted category; 0 means none. It is kept across reloads while a category
     * with that id still exists, otherwise it moves to the first category.
     */
    private var selectedCategoryId = 0

    private val categoryViewModel: AcxdRecipeCategoryViewModel by viewModels()
    private val recipeViewModel: AcxdRecipeViewModel by viewModels()

    private var categoryList: MutableList<AcxdRecipeCategoryEntity> = mutableListOf()
    /**
     * One group per real category, in categoryList order, including categories with no recipes.
     */
    private var recipeGroups : MutableList<AcxdRecipeShowListEnity> = mutableListOf()
    /**
     * Reused buffer that getFilteredList clears and refills on every call.
     */
    private var filteredRecipeGroups : MutableList<AcxdRecipeShowListEnity> = mutableListOf()

    /**
     * Preferred category order received through "categoryChange"; while it is non-empty,
     * mergeCategories puts these categories first.
     */
    private var selectedCategories : ArrayList<AcxdRecipeCategoryEntity> = ArrayList()
    private val categoryAdapter by lazy { LqxsRecipeCategoryAdapter() }
    private val recipeAdapter by lazy { AcxdRecipeAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = A846514Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers and adapters are set up before updateTitleByRole, which ends with the first
     * loadCategories call.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        observeViewModels()
        initRecyclerViews()
        setListeners()
        updateTitleByRole()
    }

    /** 初始化 ViewModel 观察 */
    private fun observeViewModels() {
        categoryViewModel.categoryList.observe(this) { data ->
            categoryList = data.list
            if (selectedCategories.size > 0) {
                // Reorders the categories only when a preferred order exists; otherwise the server
                // order is kept.
                categoryList = mergeCategories(data.list)
            }
            // 管理员模式下添加“分类管理”项
            if (UserInfo.roleType == 1) {
                // Pseudo-category with id -1, appended last; it gets no recipe group and clicking
                // it opens category management.
                categoryList.add(AcxdRecipeCategoryEntity(-1, 0, "分类管理",0, 0, 1))
            }

            // selectedCategoryId 有值且包含这个值 就不需要更改 否则用第一个值
            if (categoryList.firstOrNull { it.id == selectedCategoryId } == null)
                // An empty list (no categories yet, and no "分类管理" item for role 2) selects none.
                selectedCategoryId = categoryList.firstOrNull()?.id ?: 0

            categoryAdapter.setNewData(categoryList)
            categoryAdapter.notifyDataSetChanged()
            // Recipes are requested only after categories arrive, because grouping walks
            // categoryList.
            recipeViewModel.getRecipeList()
        }

        // Groups recipes by matching category_id against each category. A recipe whose category is
        // not in categoryList appears in no group. For example, categories [1, 2] and recipes in
        // categories 1, 1 and 3 give groups {1: two recipes, 2: empty}.
        recipeViewModel.recipeListData.observe(this) { data ->
            recipeGroups.clear()
            data.list.let { recipeList ->
                categoryList.forEach { category ->
                    // 按照分类排序 当前分类
                    val sortList = mutableListOf<AcxdRecipeEntity>()
                    for(recipe in recipeList) {
                        if(recipe.category_id == category.id)
                            sortList.add(recipe)
                    }
                    // 当分类不是 分类管理的情况下 分类和单条数据 都进行添加
                    if(category.id != -1)
                        recipeGroups.add(AcxdRecipeShowListEnity(category.id, category.category_name, sortList.toCollection(ArrayList())))
                }
            }

            val filteredList = getFilteredList()
            // Counts groups, not recipes. With no search text, any real category yields a group,
            // even an empty one, so vBottom stays hidden.
            binding.vBottom.visibility = if(filteredList.count() > 0 ) View.GONE else View.VISIBLE
            recipeAdapter.setGroups(filteredList)
            recipeAdapter.notifyDataSetChanged()
            updateCountText()

        }

        // Any delete result, whatever its content, reloads the recipe list.
        recipeViewModel.deleteResult.observe(this) {
            recipeViewModel.getRecipeList()
        }
    }


    /** 初始化 RecyclerView 配置 */
    private fun initRecyclerViews() {

        binding.rvCategory.adapter = categoryAdapter
        binding.rvCategory.layoutManager = LinearLayoutManager(requireContext())

        binding.rvRecipe.adapter = recipeAdapter
        binding.rvRecipe.layoutManager = LinearLayoutManager(requireContext())

        // Action types are 0 for detail, 1 for edit, 2 for delete, 3 to add one to the order and 4
        // to remove one.
        recipeAdapter.setActionListener() { entity, type ->
            when (type) {
                0 -> router.push("/module_flavors/recipe_detail", mapOf("recipeInfo" to entity.copy()))
                1 -> router.push(
                    "/module_flavors/editRecipe",
                    mapOf("recipeInfo" to entity.copy(), "categoryList" to ArrayList(categoryList))
                )
                2 -> {
                    AcxdTipDialog.show(requireActivity(), "温馨提示", "这么好的菜品，真的要删除吗？", "暂不", "确定") {
                        // deleteFood runs only when the dialog reports 1; the deleteResult
                        // observer then reloads.
                        if (it == 1) recipeViewModel.deleteFood(entity.id)
                    }
                }
                3 -> {
                    // Changes the entity in place. Filtered groups hold the same recipe objects as
                    // recipeGroups, so the change shows in both and in updateCountText.
                    entity.orderNum = entity.orderNum + 1
                    recipeAdapter.notifyDataSetChanged()
                    updateCountText()
                }
                4 -> {
                    entity.orderNum = entity.orderNum - 1
                    // Keeps the quantity from going below zero: 0 becomes -1 and is reset to 0.
                    if(entity.orderNum < 0) entity.orderNum = 0
                    recipeAdapter.notifyDataSetChanged()
                    updateCountText()
                }
            }
        }
    }

    /** 设置按钮、事件监听 */
    private fun setListeners() {
        categoryAdapter.setOnItemClickListener { _, _, position ->
            val categoryId = categoryList[position].id
            if (categoryId != -1) {
                selectedCategoryId = categoryId

                categoryAdapter.notifyDataSetChanged()
                val groups = getFilteredList()
                val targetGroup = groups.find { it.categoryId == categoryId }

                targetGroup?.let {
                    // Counts each earlier group as its recipes plus one row. For example, with
                    // groups of 3 and 2 recipes before the target, the offset is (3+1)+(2+1)=7.
                    // The first group scrolls to 0. If the search hides this category, nothing
                    // scrolls.
                    var offset = groups.indexOf(it)
                    if(offset > 0){
                        offset = 0
                        groups.forEachIndexed { index, group ->
                            if(index < groups.indexOf(it)){
                                offset += group.recipeList.count() + 1
                            }
                        }
                    }
                    // 把当前的 offset 个item 数量 放到调整后的 offset位置
                    scrollToPosition(offset)
                }
            } else {
                router.push("/module_flavors/categorymanager", mapOf("categoryList" to
                        ArrayList(categoryList)
                ))
            }
        }

        binding.tvNum.setOnClickListener {
            // Role 1 opens the editor with only the category list, so a new recipe is created.
            // Other roles submit an order.
            if (UserInfo.roleType == 1) {
                router.push(
                    "/module_flavors/editRecipe",
                    mapOf(
                        "categoryList" to ArrayList(categoryList)
                    )
                )
            } else {
                // list 去掉订单数量为0的菜品列表
                val orderRecipeList = arrayListOf<AcxdRecipeEntity>()
                   // Collects from all of recipeGroups, not the filtered view, so ordered dishes
                   // hidden by a search are still included.
                   recipeGroups.forEach {
                       it.recipeList.forEach { recipe ->
                           if(recipe.orderNum > 0) orderRecipeList.add(recipe)
                       }
                   }

                    if(orderRecipeList.size > 0) {
                        router.push(
                            "/module_flavors/confirm_orders",
                            mapOf("recipeList" to ArrayList(orderRecipeList))
                        )
                        // Returning here skips the toast that tells the user nothing was selected.
                        return@setOnClickListener
                    }
                Toast.makeText(requireContext(), "请选择你喜欢的菜下单", Toast.LENGTH_SHORT).show()
            }
        }

        // Applies the current search text to the list.
        binding.tvRecipeOperation.setOnClickListener {
            LoadingHelper.show(requireContext())
            val filteredList = getFilteredList()
            binding.vBottom.visibility = if(filteredList.count() > 0 ) View.GONE else View.VISIBLE
            recipeAdapter.setGroups(filteredList)
            recipeAdapter.notifyDataSetChanged()
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only clearing the field refreshes the list automatically; non-empty text is
                // applied through tvRecipeOperation.
                if(s?.length == 0){
                    val filteredList = getFilteredList()
                    binding.vBottom.visibility = if(filteredList.count() > 0 ) View.GONE else View.VISIBLE
                    recipeAdapter.setGroups(filteredList)
                    recipeAdapter.notifyDataSetChanged()
                }
            }
        })

        LiveEventBus.get<Any>("recipeChange").observe(this) {
            recipeViewModel.getRecipeList()
        }

        LiveEventBus.get<Any>("roleChange").observe(this) {
            binding.editSearch.text.clear()
            binding.editSearch.clearFocus()
            LoadingHelper.show(requireContext())
            // Drops the preferred category order. updateTitleByRole then changes the texts and
            // icon and reloads categories.
            selectedCategories.clear()
            updateTitleByRole()
        }

        // 提交订单成功之后的回调 清空订单数据
        LiveEventBus.get<Any>("submitOrderSuccess").observe(this) {
            // Zeroes every quantity locally so the screen updates at once, then reloads from the
            // server.
            recipeGroups.forEach { group ->
                group.recipeList.forEach { recipe -> recipe.orderNum = 0 }
            }
            recipeAdapter.notifyDataSetChanged()
            updateCountText()
            recipeViewModel.getRecipeList()
        }

        LiveEventBus.get<Any>("categoryChange").observe(this) {
            // The payload is expected to be the category list in its preferred order.
            selectedCategories = it as ArrayList<AcxdRecipeCategoryEntity>
            loadCategories()
        }

        TabChangeBus.observeTabChange(this) { tabIndex ->
            when (tabIndex) {
                // Only tab index 1 reloads categories; other tabs are ignored.
                1 -> loadCategories()
            }
        }
    }

    /** 根据用户角色更新标题 */
    private fun updateTitleByRole() {
        if (UserInfo.roleType == 1) {
            binding.tvSearch.text = "菜单(投喂达人)"
            binding.ivBottomIc.setImageResource(R.drawable.lmal2iu)
            binding.tvNum.text = "添加菜谱"
        } else {
            binding.tvSearch.text = "菜单(干饭搭子)"
            binding.ivBottomIc.setImageResource(R.drawable.awh74je)
            binding.tvNum.text = "立即下单"
        }
        loadCategories()
    }

    /** 加载分类菜单列表 */
    private fun loadCategories() {
        categoryViewModel.getCategoryList()
    }

    /**
     * Does a case-sensitive substring match of the search text against food_name and drops groups
     * with no match. Empty text returns recipeGroups itself rather than a copy.
     */
    private fun getFilteredList(): MutableList<AcxdRecipeShowListEnity> {
        filteredRecipeGroups.clear()
        if(binding.editSearch.text.length > 0) {
            for (group in recipeGroups) {
                val sortList = mutableListOf<AcxdRecipeEntity>()
                for(recipe in group.recipeList){
                    if(recipe.food_name.contains(binding.editSearch.text.toString())){
                        sortList.add(recipe)
                    }
                }
                if(sortList.isNotEmpty()) {
                    filteredRecipeGroups.add(AcxdRecipeShowListEnity(group.categoryId, group.categoryName, sortList.toCollection(ArrayList())))
                }
            }
            return filteredRecipeGroups
        } else {
            return recipeGroups
        }
    }
    /** 更新底部菜品数量显示 */
    private fun updateCountText() {
        // Role 1 shows the total number of recipes. Other roles count distinct dishes with
        // orderNum above 0, not total portions. For example, dishes ordered ×2 and ×1 give 2.
        var count = 0
        if(UserInfo.roleType == 1){
            recipeGroups.iterator().forEach { group ->
                count += group.recipeList.size
            }
        } else {
            recipeGroups.iterator().forEach { group ->
                group.recipeList.iterator().forEach { recipe ->
                    if(recipe.orderNum>0) {
                        count += 1
                    }
                }
            }
        }

        binding.tvBottomTitle.text = "$count"
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = binding.rvRecipe.layoutManager as? LinearLayoutManager ?: return
        // Out-of-range positions are ignored. An offset of 0 puts the item at the top of the list.
        if (position >= 0 && position < (binding.rvRecipe.adapter?.itemCount ?: 0)) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Puts selected categories first, in their selected order, and the rest after them sorted by
     * id. For example, selected [5, 2] and all categories [3, 1, 2, 5] give [5, 2, 1, 3]. Selected
     * ids that are missing from the server list are dropped.
     */
    private fun mergeCategories(allCategories: List<AcxdRecipeCategoryEntity>): MutableList<AcxdRecipeCategoryEntity> {
        // 获取已选项的 ID 列表
        val selectedIds = selectedCategories.map { it.id }
        // 按 selectedIds 的顺序排序已选项
        val sortedSelected = selectedIds.mapNotNull { id -> allCategories.find { it.id == id } }
        // 按 id 从小到大排序未选项
        val sortedUnselected = allCategories.filter { it.id !in selectedIds }.sortedBy { it.id }
        // 合并列表
        return (sortedSelected + sortedUnselected).toMutableList()
    }

    /**
     * Binds one category row. Selection is shown through isSelected on v_selected, comparing
     * against selectedCategoryId.
     */
    inner class LqxsRecipeCategoryAdapter : BaseQuickAdapter<AcxdRecipeCategoryEntity, BaseViewHolder>(R.layout.a4bg20tf) {
        override fun convert(helper: BaseViewHolder, item: AcxdRecipeCategoryEntity) {
            val textView = helper.getView<TextView>(R.id.tv_title)
            textView.text = item.category_name
            if(item.id == -1)
                // Only the -1 management item gets a leading icon. Other rows clear it explicitly
                // because row views are reused.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@AcxdRecipeFragment.requireContext(),
                        R.drawable.y41kpdtq
                    ), null, null, null)
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            helper.getView<ConstraintLayout>(R.id.v_selected).isSelected = selectedCategoryId == item.id
        }
    }
}
