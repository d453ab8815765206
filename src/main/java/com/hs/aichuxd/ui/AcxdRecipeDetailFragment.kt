/*
 * Shows one recipe that reaches this fragment through the ARouter route. onCreateView only
 * inflates the binding. Later, onLazyInit loads the cover image, fills the name and description,
 * and wires the back button to router.goBack().
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.app.ui.utils.BaseFragment
import com.hs.aichuxd.databinding.FragmentRecipeDetailBinding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity

@Route(path = "/module_flavors/recipe_detail")
class AcxdRecipeDetailFragment: BaseFragment() {
    private lateinit var binding: FragmentRecipeDetailBinding

    @Autowired(name = "recipeInfo")
    @JvmField
    var recipe: AcxdRecipeEntity? = null

    private fun initListeners() {
        binding.backButton.setOnClickListener {
            router.goBack()
        }
    }

    private fun bindData() {
        Glide.with(binding.coverImage)
            .load(recipe?.full_image)
            .apply(RequestOptions.fitCenterTransform())
            .into(binding.coverImage)
        binding.nameText.text = recipe?.food_name
        binding.descriptionText.text = recipe?.description
    }

    /**
     * bindData and initListeners read binding, which exists only after onCreateView has run.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        bindData()
        initListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecipeDetailBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
