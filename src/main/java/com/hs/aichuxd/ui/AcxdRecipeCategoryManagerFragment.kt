/*
 * Lets the user reorder, edit, add and delete recipe categories, then returns the final order over
 * an event bus. The list starts from the router-supplied categories, minus any with id -1, and is
 * shown by the inner adapter. It is reloaded from the view model after a delete or a
 * "categoryEdit" event, and mergeCategories keeps the user's current order across reloads. The
 * fragment and the adapter share one mutable list, which moveUp and moveDown swap in place before
 * notifying the adapter. Confirm posts a copy of that list on "categoryChange" and navigates back.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.databinding.A2xiysBinding
import com.hs.aichuxd.databinding.FragmentRecipeCategoryManagerBinding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryListEntity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeCategoryViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/module_flavors/categorymanager")
class AcxdRecipeCategoryManagerFragment : BaseFragment() {
  private lateinit var binding: FragmentRecipeCategoryManagerBinding
  private val viewModel: AcxdRecipeCategoryViewModel by viewModels()
  private val adapter: LqxsRecipeCategoryManagerAdapter by lazy { LqxsRecipeCategoryManagerAdapter() }

  /**
   * Filled by router injection with the incoming categories. It is read only once, in
   * setupRecyclerView, to seed categories.
   */
  @Autowired
  @JvmField
  var categoryList: ArrayList<AcxdRecipeCategoryEntity> = arrayListOf()

  /**
   * Working order of categories. After setItems the adapter holds this same instance, so in-place
   * swaps here are what the list displays.
   */
  private var categories: MutableList<AcxdRecipeCategoryEntity> = mutableListOf()

  override fun onLazyInit() {
    super.onLazyInit()
    observeViewModel()
    setupRecyclerView()
    setupListeners()
  }

  private fun setupListeners() = with(binding) {
    btnConfirm.setOnClickListener { onConfirmClick() }
    btnAdd.setOnClickListener { onAddClick() }
    // Any "categoryEdit" event reloads the list from the view model. The payload is ignored.
    LiveEventBus.get<Any>("categoryEdit").observe(this@AcxdRecipeCategoryManagerFragment) { onEditEvent(it) }
  }

  private fun onEditEvent(it: Any?) {
    viewModel.getCategoryList()
  }

  private fun onAddClick() {
    router.push("/module_flavors/edit_category")
  }

  private fun observeViewModel() = with(viewModel) {
    deleteResult.observe(this@AcxdRecipeCategoryManagerFragment) {
      onCategoryDeleted(
        it
      )
    }
    // Inside with(viewModel) this name resolves to the view model's LiveData, not the fragment's
    // injected field of the same name.
    categoryList.observe(this@AcxdRecipeCategoryManagerFragment) { onCategoryListLoaded(it) }
  }

  private fun onCategoryDeleted(evt: Any?) {
    viewModel.getCategoryList()
  }

  private fun onCategoryListLoaded(it: AcxdRecipeCategoryListEntity) = with(adapter) {
    // A new list is built and handed to the adapter, so the fragment and the adapter again share
    // one instance.
    categories = mergeCategories(it.list).toMutableList()
    setItems(categories)
  }

  // Keeps the current order for known categories, then appends new ones sorted by id
  private fun mergeCategories(list: List<AcxdRecipeCategoryEntity>): List<AcxdRecipeCategoryEntity> {
    // Example: current ids [3,1] and loaded ids [1,2,5,3] give [3,1,2,5]. Known ids keep their
    // order but use the loaded objects, and new ids are appended in ascending order. Ids absent
    // from the loaded list are dropped by mapNotNull.
    val currentIds = categories.map { it.id }
    return (categories.mapNotNull { a ->
      list.firstOrNull { b -> b.id == a.id }
    } + list.filter { currentIds.contains(it.id) == false }.sortedWith(RecipeCategoryIdComparator())).toList()
  }

  private fun onConfirmClick() = with(binding) {
    LiveEventBus.get<Any>("categoryChange")
      .post(arrayListOf<AcxdRecipeCategoryEntity>().also { it.addAll(categories) })
    router.goBack()
  }

  private fun setupRecyclerView() = with(binding) {
    categoryList.forEach {
      // Entries with id -1 are never shown or returned.
      if (it.id != -1) categories.add(it)
    }

    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireContext())
    adapter.setItems(categories)
  }

  fun moveUp(position: Int) {
    if (position <= 0) {
      // 已经是第一个，不能再上移
      Toast.makeText(requireContext(), "已是第一条啦~", Toast.LENGTH_SHORT).show()
      return
    }
    // Swaps with the previous entry, e.g. moving index 2 in [A,B,C] gives [A,C,B].
    val temp = categories[position]
    categories[position] = categories[position - 1]
    categories[position - 1] = temp
    // 通知RecyclerView更新Item
    adapter.notifyItemMoved(position, position - 1)
    // 为了更新Item的显示
    adapter.notifyItemChanged(position)
    adapter.notifyItemChanged(position - 1)
  }

  fun moveDown(position: Int) {
    // The last index is categories.size - 1. An empty list also hits this branch and only shows
    // the toast.
    if (position >= categories.size - 1) {
      // 已经是最后一个，不能再下移
      Toast.makeText(requireContext(), "已是最后一条啦~", Toast.LENGTH_SHORT).show()
      return
    }
    val temp = categories[position]
    categories[position] = categories[position + 1]
    categories[position + 1] = temp
    // 通知RecyclerView更新Item
    adapter.notifyItemMoved(position, position + 1)
    // 为了更新Item的显示
    adapter.notifyItemChanged(position)
    adapter.notifyItemChanged(position + 1)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Binding is created here and must exist before onLazyInit runs the setup methods, which use
    // the lateinit binding.
    binding = FragmentRecipeCategoryManagerBinding.inflate(inflater, container, false)
    return binding.root
  }

  inner class LqxsRecipeCategoryManagerAdapter :
    RecyclerView.Adapter<LqxsRecipeCategoryManagerAdapter.FoodViewHolder>() {
    private var items: List<AcxdRecipeCategoryEntity> = listOf()

    inner class FoodViewHolder(val binding: A2xiysBinding) :
      RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
      parent: ViewGroup, viewType: Int
    ): FoodViewHolder {
      val binding =
        A2xiysBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      return FoodViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<AcxdRecipeCategoryEntity>) {
      this.items = items
      notifyDataSetChanged()
    }

    override fun onBindViewHolder(
      holder: FoodViewHolder, position: Int
    ) {
      val bean = items[position]
      with(holder.binding) {
        tvTitle.text = bean.category_name
        // System categories (system_category == 1) get no delete button.
        tvDelete.isVisible = bean.system_category != 1
        tvEdit.setOnClickListener { onEditClick(bean, it) }
        tvDelete.setOnClickListener { onDeleteClick(bean, it) }
        // The position is captured when the row is bound. That is why the move methods re-notify
        // both rows, so that after a swap the arrows act on the new indices.
        tvUp.setOnClickListener { onMoveUpClick(position, it) }
        tvDown.setOnClickListener { onMoveDownClick(position, it) }
      }
    }

    private fun onMoveDownClick(
      position: Int, it: View
    ) = moveDown(position)

    private fun onEditClick(
      bean: AcxdRecipeCategoryEntity, it: View
    ) = router.push("/module_flavors/edit_category", mapOf("categoryEntity" to bean))

    private fun onDeleteClick(
      bean: AcxdRecipeCategoryEntity, it: View
    ) {
      AcxdTipDialog.show(
        requireActivity(),
        null,
        "确定要删除这个分类吗？\n分类下的菜品也会一同删除",
        "取消",
        "确定",
        { if (it == 1) viewModel.deleteCategory(bean.id) },
      )
    }

    private fun onMoveUpClick(
      position: Int, it: View
    ) = moveUp(position)
  }

  /**
   * Orders categories by ascending id. It is used only for newly appearing entries in
   * mergeCategories.
   */
  private class RecipeCategoryIdComparator : Comparator<AcxdRecipeCategoryEntity> {
    override fun compare(a: AcxdRecipeCategoryEntity, b: AcxdRecipeCategoryEntity) =
      a.id.compareTo(b.id)

  }
}
