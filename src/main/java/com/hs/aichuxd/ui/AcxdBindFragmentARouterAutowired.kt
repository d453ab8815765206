/*
 * Injects AcxdBindFragment.pageType from the fragment's arguments under the key pageType;
 * Bundle.getInt gives 0 when that key is absent, and 0 hides the back button.
 */
package com.hs.aichuxd.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AcxdBindFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AcxdBindFragment
    substitute.pageType = substitute.arguments!!.getInt("pageType")
  }
}
