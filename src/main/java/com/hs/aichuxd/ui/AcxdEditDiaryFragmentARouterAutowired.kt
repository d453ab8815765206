/*
 * Copies the route arguments onto an AcxdEditDiaryFragment: the serializable entry under
 * "expressionEntity", and the string under "addPhotoPath", which keeps the fragment's current
 * addPhotoPath when the key is missing or null.
 */
package com.hs.aichuxd.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.aichuxd.network.acxd.data.AcxdExpressionEntity

/**
 * Injects expressionEntity and addPhotoPath from the fragment arguments into AcxdEditDiaryFragment.
 */
class `AcxdEditDiaryFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException for any other target type, and the !! below throws when the
    // fragment has no arguments.
    val substitute = target as AcxdEditDiaryFragment
    substitute.expressionEntity = substitute.arguments!!.getSerializable("expressionEntity") as AcxdExpressionEntity?
    substitute.addPhotoPath = substitute.arguments!!.getString("addPhotoPath", substitute.addPhotoPath)
  }
}
