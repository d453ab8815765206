package com.hf.axsjjling

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects url from the fragment arguments into AxjlWebviewFragment.
 */
class `AxjlWebviewFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Throws if target is not an AxjlWebviewFragment or if it has no arguments Bundle; url is the
   * only field injected.
   */
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AxjlWebviewFragment
    // Without a "url" argument the field keeps its default page.
    substitute.url = substitute.arguments!!.getString("url", substitute.url)
  }
}
