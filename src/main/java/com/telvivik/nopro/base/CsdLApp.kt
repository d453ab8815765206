package com.telvivik.nopro.base

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$main`

/**
 * Base of the app's Application: starts the router.
 */
open class CsdLApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // ARouter finds its route groups by scanning the APK's dex, which a JVM host does not
        // have, so the generated groups are handed to it here. Its own group (interceptor and
        // autowired services) must be there before init looks the interceptor service up.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(this)
        listOf(`ARouter$$Group$$main`()).forEach { ARouter.getInstance().addRouteGroup(it) }
    }
}
