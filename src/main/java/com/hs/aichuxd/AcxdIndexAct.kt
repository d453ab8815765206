/*
 * The main entry activity opens its first fragment at the route given by the first entry of the
 * king_fragment_main array resource. If that lookup fails, it falls back to /module_king/index.
 * Back uses a press-twice-to-exit rule whenever the fragment back stack is empty.
 */
package com.hs.aichuxd

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.ui.utils.BaseActivity
import app.util.ResourceUtils
import com.app.ui.utils.StatusBarUtils

@Route(path = "/main/mainActivity")
class AcxdIndexAct : BaseActivity() {

    private var lastBackPressTime: Long = 0

    /**
     * Returns true and stores the time unless the stored press was under 3000 ms ago; a false
     * result leaves the stored time unchanged. Example: presses at 10000 and 12000 ms give true,
     * then false.
     */
    protected fun isFirstBackPress(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastBackPressTime < 3000) {
            false
        } else {
            lastBackPressTime = currentTime
            true
        }
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount

        // With fragments on the stack, Back pops one instead of starting the exit check.
        if (count == 0) {
            if (isFirstBackPress()) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.BOTTOM, 0, 300)
                }.show()
            } else {
                // Runs default Back handling, then launches the home screen so the app goes to the
                // background.
                super.onBackPressed()
                // 使APP进入后台运行
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)

        StatusBarUtils.setTransparentStatusBar(activityRef!!)
        StatusBarUtils.setImmersiveStatusBar(this)

        var startRoute = "/module_king/index"
        try {
            // Any error while resolving or reading the array is caught, and the default route is
            // kept.
            val startRoutes = resources?.getStringArray(ResourceUtils.getArrayResId(this, "king_fragment_main"))
            if (startRoutes?.isNotEmpty() == true) {
                startRoute = startRoutes[0]
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        fragmentStackManager.openFirstFragment(startRoute)
    }

    override fun isImmersionEnabled(): Boolean {
        return true
    }
}
