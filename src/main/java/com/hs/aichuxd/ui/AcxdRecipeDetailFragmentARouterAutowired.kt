/*
 * Sets an AcxdRecipeDetailFragment's recipe from the serializable argument stored under
 * "recipeInfo" when the router injects the fragment.
 */
package com.hs.aichuxd.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity

/**
 * Injects recipe ("recipeInfo") from the fragment arguments into AcxdRecipeDetailFragment.
 */
class `AcxdRecipeDetailFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type fails here with ClassCastException; a fragment without arguments fails
    // at the !! on the next line.
    val substitute = target as AcxdRecipeDetailFragment
    substitute.recipe = substitute.arguments!!.getSerializable("recipeInfo") as AcxdRecipeEntity?
  }
}
