/*
 * Loads a recipe list through the view model and either shows the single recipe or runs a timed
 * random draw that flickers recipe names before settling on a pick. The integer state picks which
 * of four container views is visible. Each display method sets state and calls updateViewState
 * before filling in its views. The draw runs in a coroutine scope kept in a field, so a new draw
 * or the fragment's destruction cancels the one still running.
 */
package com.hs.aichuxd.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hs.aichuxd.databinding.AabjpnBinding
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeListEntity
import com.hs.aichuxd.network.acxd.vm.AcxdRecipeViewModel
import com.app.ui.utils.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/module_flavors/whattoeat")
class AcxdWhatToEatFragment : BaseFragment() {

    // 0: initial, 1: single recipe, 2: rolling animation, 3: rolled result
    private var state: Int = 0
    private val viewModel by viewModels<AcxdRecipeViewModel>()
    private lateinit var binding: AabjpnBinding
    /**
     * Replaced wholesale by each loaded result; the draw loop reads it on every tick and again for
     * the final pick.
     */
    private var recipes: List<AcxdRecipeEntity> = mutableListOf()
    private var selectedRecipe: AcxdRecipeEntity? = null
    /**
     * Recreated for each draw, so cancelling it stops only the current loop.
     */
    private var lotteryScope: CoroutineScope? = null

    override fun onLazyInit() {
        super.onLazyInit()
        // The observer is registered before the request so the result of getRecipeList reaches
        // onRecipesLoaded.
        observeRecipes()
        loadRecipes()
        // Needs binding, which onCreateView must already have inflated, or the lateinit access
        // throws.
        bindClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AabjpnBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun observeRecipes() {
        viewModel.recipeListData.observe(this) { onRecipesLoaded(it) }
    }

    private fun loadRecipes() {
        viewModel.getRecipeList()
    }

    private fun onRecipesLoaded(entity: AcxdRecipeListEntity) {
        // An empty list matches neither branch below, so the screen stays as it was.
        recipes = entity.list
        if (recipes.size == 1) {
            showSingleRecipe()
        } else if (recipes.size > 1) {
            rollAgain()
        }
    }

    private fun showSingleRecipe() {
        state = 1
        updateViewState()
        if (recipes.isNotEmpty()) {
            Glide.with(binding.oneRecipeImage)
                .load(recipes.first().full_image)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.oneRecipeImage)
            binding.oneRecipeName.text = recipes.first().food_name
        }
    }

    private fun rollAgain() {
        state = 2
        updateViewState()
        startLotteryAnimation()
    }

    private fun startLotteryAnimation() {
        // Cancelling the previous scope stops repeated taps on the again button from running two
        // loops that both write the title and the pick.
        lotteryScope?.cancel()
        lotteryScope = CoroutineScope(Dispatchers.Main)
        lotteryScope?.launch {
            val animationTime = 5000L
            val startTime = System.currentTimeMillis()
            while (System.currentTimeMillis() - startTime < animationTime) {
                val elapsed = System.currentTimeMillis() - startTime
                // The delay stays at 50 ms until 3000 ms, then grows linearly. At 4000 ms progress
                // is 0.8, giving 150 * 0.2 / 0.4 + 50 = 125 ms, and it nears 200 ms at the end.
                val progress = elapsed.toFloat() / animationTime
                // Constant speed for the first 60%, then slowing down towards the end
                val interval = if (progress < 0.6) {
                    50L
                } else {
                    (150 * (progress - 0.6) / 0.4).toLong() + 50L
                }
                binding.animationTitle.text = recipes.random().food_name
                delay(interval)
            }
            // The final pick is a separate random draw, not the name last shown in the title.
            selectedRecipe = recipes.random()
            showRecipeResult()
        }
    }

    private fun showRecipeResult() {
        state = 3
        updateViewState()
        // selectedRecipe is only assigned at the end of a completed draw.
        if (selectedRecipe != null) {
            Glide.with(binding.recipeResultImage)
                .load(selectedRecipe?.full_image)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.recipeResultImage)
            binding.recipeResultTitle.text = selectedRecipe?.food_name
        }
    }

    /**
     * Each branch sets all four containers, so exactly one is visible. State 1 shows noDataView,
     * which showSingleRecipe then fills with the single recipe.
     */
    private fun updateViewState() {
        when (state) {
            0 -> {
                binding.moreResultView.visibility = View.VISIBLE
                binding.animationView.visibility = View.GONE
                binding.noDataView.visibility = View.GONE
                binding.moreRecipeView.visibility = View.GONE
            }

            1 -> {
                binding.moreResultView.visibility = View.GONE
                binding.animationView.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
                binding.moreRecipeView.visibility = View.GONE
            }

            2 -> {
                binding.moreResultView.visibility = View.GONE
                binding.animationView.visibility = View.VISIBLE
                binding.noDataView.visibility = View.GONE
                binding.moreRecipeView.visibility = View.GONE
            }

            3 -> {
                binding.moreResultView.visibility = View.GONE
                binding.animationView.visibility = View.GONE
                binding.noDataView.visibility = View.GONE
                binding.moreRecipeView.visibility = View.VISIBLE
            }
        }
    }

    private fun bindClickListeners() {
        binding.backImage.setOnClickListener { router.goBack() }
        binding.aginText.setOnClickListener { rollAgain() }
    }

    /**
     * Cancels a running draw so its coroutine stops updating binding after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        lotteryScope?.cancel()
    }
}
