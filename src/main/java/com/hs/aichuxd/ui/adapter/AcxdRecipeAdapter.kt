/*
 * Flattens a list of recipe groups into one scrolling list in which each group contributes a title
 * row followed by its recipe rows. getItemViewType and onBindViewHolder both walk the groups with
 * the same running cursor to map an adapter position to a header or a recipe, so the two walks
 * must stay in step. Recipe rows change their controls according to the global user role and each
 * recipe's sale state. They report taps through one listener as the recipe plus an action code
 * from 0 to 4.
 */
package com.hs.aichuxd.ui.adapter

import shared.user.data.local.store.UserInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hs.aichuxd.R
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeShowListEnity

class AcxdRecipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groups: List<AcxdRecipeShowListEnity> = emptyList()

    fun setGroups(newGroups: List<AcxdRecipeShowListEnity>) {
        groups = newGroups
        notifyDataSetChanged()
    }

    private var actionListener: ((AcxdRecipeEntity, Int) -> Unit)? = null

    fun setActionListener(listener: ((AcxdRecipeEntity, Int) -> Unit)?) {
        actionListener = listener
    }

    override fun getItemCount(): Int {
        // Each group adds one header plus its recipes, so groups of 2 and 3 recipes give 7
        // positions.
        return groups.sumOf { 1 + it.recipeList.size }
    }

    override fun getItemViewType(position: Int): Int {
        // The cursor holds the position of the current group's header. For groups of 2 and 3,
        // position 5 is checked against header 0, then rows 1–2, then header 3, and finally falls
        // in rows 4–6, so it is a recipe row.
        var cursor = 0
        for (group in groups) {
            if (cursor == position) return 0 // header
            cursor += 1

            val groupCount = group.recipeList.size
            if (position < cursor + groupCount) return 1 // recipe item
            cursor += groupCount
        }
        // Reached only for positions past the last group's rows.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.a3x660, parent, false)
            GroupTitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.amkjk3w, parent, false)
            RecordItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var cursor = 0
        for (group in groups) {
            if (cursor == position) {
                // header
                (holder as GroupTitleViewHolder).bindTitle(group.categoryName)
                return
            }
            cursor += 1

            val groupCount = group.recipeList.size
            if (position < cursor + groupCount) {
                // recipe item
                val recipe = group.recipeList[position - cursor]
                (holder as RecordItemViewHolder).bind(recipe)
                return
            }
            cursor += groupCount
        }
    }

    inner class GroupTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!

        fun bindTitle(title: String) {
            titleView.text = title
        }
    }

    inner class RecordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
        private val detailView: TextView = itemView.findViewById<TextView>(R.id.tv_detail)!!
        private val saleNumView: TextView = itemView.findViewById<TextView>(R.id.tv_num)!!
        private val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_recipe_ic)!!

        // Edit and order layouts, shown depending on the user role
        private val editLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.v_edit)!!
        private val placeOrderLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.v_place_an_order)!!
        //设置数量布局
        private val numLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.v_num)!!
        //已抢光
        private val soldOutView: TextView = itemView.findViewById<TextView>(R.id.tv_sold_out)!!

        private val editButton: TextView = itemView.findViewById<TextView>(R.id.tv_edit)!!
        private val deleteButton: TextView = itemView.findViewById<TextView>(R.id.tv_delete)!!

        private val addNumView: TextView = itemView.findViewById<TextView>(R.id.tv_add_num)!! // This is count
        private val reduceButton: ImageView = itemView.findViewById<ImageView>(R.id.iv_recipe_reduce)!!
        private val addButton: ImageView = itemView.findViewById<ImageView>(R.id.iv_recipe_add)!!

        /**
         * Click listeners are reassigned on every bind because holders are recycled. Without this,
         * a tap would report the recipe that last used this holder.
         */
        fun bind(recipe: AcxdRecipeEntity) {
            nameView.text = recipe.food_name
            detailView.text = recipe.description // Bind description
            saleNumView.text = "销量: ${recipe.sale_num}"

            Glide.with(iconView)
                .load(recipe.full_image)
                .apply(RequestOptions.centerCropTransform())
                .into(iconView)
            
            // Role type 1 gets the edit and delete controls, and any other role gets the ordering
            // controls. INVISIBLE is used rather than GONE, so the hidden layout still keeps its
            // space in the row.
            if(UserInfo.roleType == 1){
                editLayout.visibility = View.VISIBLE
                placeOrderLayout.visibility = View.INVISIBLE
            }else{
                editLayout.visibility = View.INVISIBLE
                placeOrderLayout.visibility = View.VISIBLE
                //是否售罄
                if(recipe.sale_status == 2){
                    numLayout.visibility = View.INVISIBLE
                    soldOutView.visibility = View.VISIBLE
                }else{
                    soldOutView.visibility = View.INVISIBLE
                    numLayout.visibility = View.VISIBLE
                    //减号是否显示
                    if(recipe.orderNum > 0){
                        reduceButton.visibility = View.VISIBLE
                        addNumView.visibility = View.VISIBLE
                        addNumView.text = recipe.orderNum.toString()
                    }else{
                        reduceButton.visibility = View.INVISIBLE
                        addNumView.visibility = View.INVISIBLE
                    }
                }
            }

            // The whole row reports code 0, and the buttons below report 1 for edit, 2 for delete,
            // 3 for add and 4 for reduce. The listener decides what each code does.
            itemView.setOnClickListener {
                actionListener?.invoke(recipe, 0) // 0 for item click
            }

            editButton.setOnClickListener {
                actionListener?.invoke(recipe, 1) // 1 for edit action
            }

            deleteButton.setOnClickListener {
                actionListener?.invoke(recipe, 2) // 2 for delete action
            }

            addButton.setOnClickListener {
                actionListener?.invoke(recipe, 3) // 3 for add count action
            }

            reduceButton.setOnClickListener {
                actionListener?.invoke(recipe, 4) // 4 for reduce count action

            }
        }
    }
}
