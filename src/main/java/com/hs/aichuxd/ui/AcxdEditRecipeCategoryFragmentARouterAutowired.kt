/*
 * Restores the category being edited from the fragment's arguments when the router injects an
 * AcxdEditRecipeCategoryFragment.
 */
package com.hs.aichuxd.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.aichuxd.network.acxd.data.AcxdRecipeCategoryEntity

/**
 * Injects categoryEntity (absent when adding) into AcxdEditRecipeCategoryFragment.
 */
class `AcxdEditRecipeCategoryFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AcxdEditRecipeCategoryFragment
    // A missing key gives null through the nullable cast, while an entry of another type throws
    // ClassCastException.
    substitute.categoryEntity = substitute.arguments!!.getSerializable("categoryEntity") as AcxdRecipeCategoryEntity?
  }
}
