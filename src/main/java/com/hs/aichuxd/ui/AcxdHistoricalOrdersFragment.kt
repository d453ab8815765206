/*
 * Shows a user's past orders in a list, each order card holding a nested list of its dishes. On
 * lazy init the fragment subscribes to the view model's order list, attaches the outer adapter and
 * then asks the view model to load, so every result arrives through onOrdersLoaded, which swaps
 * the adapter's data and toggles the empty-state view. The outer adapter renders time, item count
 * and remark per order and fills a per-card inner adapter. Tapping a dish in the inner adapter
 * routes to the recipe detail page with a recipe built from that order item.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.R
import com.hs.aichuxd.databinding.OrderListBinding
import com.hs.aichuxd.network.acxd.data.AcxdOrderEntity
import com.hs.aichuxd.network.acxd.data.AcxdOrderItemEntity
import com.hs.aichuxd.network.acxd.data.AcxdOrderListEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.vm.AcxdOrderViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Route(path = "/module_flavors/historicalorders")
class AcxdHistoricalOrdersFragment : BaseFragment() {

    private lateinit var binding: OrderListBinding
    private val viewModel: AcxdOrderViewModel by viewModels()
    /**
     * Replaced wholesale by each loaded result rather than appended to, so it mirrors the latest
     * response.
     */
    private var orders = mutableListOf<AcxdOrderEntity>()
    /**
     * Lazy, so the adapter is first built when setupRecyclerView attaches it after the view
     * exists.
     */
    private val ordersAdapter by lazy {
        AcxdHistoricalOrdersAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrderListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The observer is registered before setupRecyclerView issues the load request, and the adapter
     * is attached in that same step.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        observeViewModel()
        setupRecyclerView()
        setupClickListeners()
    }

    private fun observeViewModel() {
        // Bound to the fragment's lifecycle, so results are delivered only while it is at least
        // started.
        viewModel.orderList.observe(this) {
            onOrdersLoaded(it)
        }
    }

    private fun setupRecyclerView() {
        binding.rvOrder.apply {
            adapter = ordersAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Starts the fetch; the result comes back only through the orderList observer.
        viewModel.getOrderFoodList()
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
    }

    /**
     * An empty list leaves no rows and shows vNodata; any non-empty list hides it.
     */
    private fun onOrdersLoaded(orderListEntity: AcxdOrderListEntity) {
        orders = orderListEntity.list
        ordersAdapter.setList(orders)
        ordersAdapter.notifyDataSetChanged()
        if (orders.size > 0) {
            binding.vNodata.visibility = View.GONE
        } else {
            binding.vNodata.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(view: View) {
        router.goBack()
    }

    /**
     * Accepts seconds or milliseconds, judged only by digit count: 1700000000 has 10 digits and
     * becomes 1700000000000 ms, while a 13-digit value is used as is. Output is always in the
     * fixed GMT+8 zone, whatever the device zone.
     */
    fun formatTimestamp(timestamp: Long): String {
        // 10位数字视为秒级时间戳，需转为毫秒
        val realTs = if (timestamp.toString().length == 10) timestamp * 1000L else timestamp

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")

        return sdf.format(Date(realTs))
    }

    /**
     * Inner so it can call the enclosing fragment's formatTimestamp and requireContext.
     */
    inner class AcxdHistoricalOrdersAdapter : BaseQuickAdapter<AcxdOrderEntity, BaseViewHolder>(
        R.layout.item_historical_order
    ) {
        override fun convert(holder: BaseViewHolder, item: AcxdOrderEntity) {
            holder.getView<TextView>(R.id.tv_time).text = formatTimestamp(item.created_at_timestamp)
            holder.getView<TextView>(R.id.tv_num).text = "共" + item.food_total_num + "件"
            // An empty remark is shown as 无 instead of leaving the label bare.
            holder.getView<TextView>(R.id.tv_remark).text = "备注:" + if (item.remark.length > 0) item.remark else "无"

            var rvRecipe = holder.getView<RecyclerView>(R.id.rv_recipe)
            // Rows are recycled, so the nested RecyclerView is set up only the first time its view
            // is bound; later binds reuse that adapter and just swap in this order's items. The
            // cast below relies on this branch being the only place an adapter is assigned to
            // rv_recipe.
            if (rvRecipe.adapter == null || rvRecipe.layoutManager == null) {
                val lqxsHistoricalOrdersRecipeAdapter = LqxsHistoricalOrdersRecipeAdapter()
                rvRecipe.apply {
                    adapter = lqxsHistoricalOrdersRecipeAdapter
                    layoutManager = LinearLayoutManager(requireContext())
                }
                lqxsHistoricalOrdersRecipeAdapter.setList(item.order_items)
                lqxsHistoricalOrdersRecipeAdapter.notifyDataSetChanged()
            } else {
                (rvRecipe.adapter as LqxsHistoricalOrdersRecipeAdapter).setList(item.order_items)
                (rvRecipe.adapter as LqxsHistoricalOrdersRecipeAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Inner so each row's click handler can reach the fragment's router.
     */
    inner class LqxsHistoricalOrdersRecipeAdapter :
        BaseQuickAdapter<AcxdOrderItemEntity, BaseViewHolder>(R.layout.item_historical_order_recipe) {
        override fun convert(holder: BaseViewHolder, item: AcxdOrderItemEntity) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            val tvNum = holder.getView<TextView>(R.id.tv_num)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            Glide.with(ivIcon)
                .load(item.full_image)
                .apply(RequestOptions.centerCropTransform())
                .into(ivIcon)
            tvNum.text = "x${item.food_num}"
            tvName.text = item.food_name
            // The detail page receives a recipe rebuilt from the order item; fields the order item
            // lacks, such as category and sale status, are filled with constants here.
            holder.itemView.setOnClickListener {
                router.push(
                    "/module_flavors/recipe_detail", mapOf(
                        "recipeInfo" to AcxdRecipeEntity(
                            id = item.food_id,
                            app_id = item.app_id,
                            match_bind_id = item.match_bind_id,
                            category_id = 0,
                            food_name = item.food_name,
                            image = "",
                            full_image = item.full_image,
                            description = item.description,
                            sale_status = 0,
                            sale_num = item.sale_num
                        )
                    )
                )
            }
        }
    }
}
