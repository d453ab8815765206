package com.hs.aichuxd.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity
import com.hs.aichuxd.network.acxd.data.AcxdRecipeEntity

/**
 * Injects recipe ("recipeInfo", absent when adding) and categoryList into AcxdEditRecipeFragment.
 */
class `AcxdEditRecipeFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // target must be an AcxdEditRecipeFragment with arguments set. Otherwise the cast or the !!
    // throws before any field is written.
    val substitute = target as AcxdEditRecipeFragment
    // recipe is null when recipeInfo is absent. A missing categoryList key instead throws at the
    // non-null cast below.
    substitute.recipe = substitute.arguments!!.getSerializable("recipeInfo") as AcxdRecipeEntity?
    // Router hands lists over with withStringArrayList; the Bundle is never parceled, so the
    // entities arrive as they were put.
    substitute.categoryList = substitute.arguments!!.getSerializable("categoryList") as ArrayList<AcxdRecipeCategoryEntity>
  }
}
