/*
 * Works out the top notch height in pixels for the current device. notchHeight first reads a
 * display cutout from the current activity's window on Android P and above. Only when that gives 0
 * does it try vendor checks done through reflection or system features, in a fixed order, each
 * with its own height source. Every probe swallows its failures and reports false or 0, so an
 * unrecognised device ends with 0.
 */
package com.app.ui.utils

import android.content.Context
import android.os.Build
import android.view.DisplayCutout
import java.lang.reflect.InvocationTargetException

object NotchUtils {
    /**
     * Loads android.util.FtFeature reflectively and calls its isFeatureSupport with the constant
     * 0x20. Any Throwable, such as a missing class, leaves the result false.
     */
    fun hasFtNotch(): Boolean {
        var ret = false
        try {
            val mClassLoader = BaseApplication.getApp().getClassLoader()
            val clazz = mClassLoader.loadClass("android.util.FtFeature")
            val method = clazz.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            val pmd = 0x00000020
            ret = method.invoke(clazz, pmd) as Boolean
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * Exact, case-sensitive match; it gates the system-property read below.
     */
    private val isXiaomi: Boolean
        get() = "Xiaomi" == Build.MANUFACTURER

    val notchHeight: Int
        get() {
            // A positive inset wins; 0 means no cutout, an API level below P, or no attached
            // window yet.
            val height = getNotchHeightFromCutout()
            if (height > 0) return height
            // Only the first vendor check that passes is used, so a device answering several is
            // measured by the earliest branch.
            return if (isMiuiNotch()) {
                getNotchHeightFromResources()
            } else if (hasHuaweiNotch()) {
                huaweiNotchSize
            } else if (hasOppoNotch()) {
                fixedNotchHeight
            } else if (hasFtNotch()) {
                fallbackNotchHeight
            } else 0
        }

    private fun getNotchHeightFromCutout(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = getDisplayCutout()
            if (cutout != null) {
                return cutout.safeInsetTop
            }
        }
        return 0
    }

    /**
     * Uses the platform dimen notch_height, or status_bar_height when getIdentifier returns 0 for
     * it; gives 0 if neither exists.
     */
    private fun getNotchHeightFromResources(): Int {
        var notchHeight = 0
        if (BaseApplication.getApp() != null)
        {
            val resourceId = BaseApplication.getApp().getResources()
                .getIdentifier("notch_height", "dimen", "android")
            if (resourceId > 0) {
                notchHeight = BaseApplication.getApp().getResources().getDimensionPixelSize(resourceId)

            } else {
                val statusBarHeightId = BaseApplication.getApp().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android")
                if (statusBarHeightId > 0) {
                    notchHeight = BaseApplication.getApp().getResources().getDimensionPixelSize(statusBarHeightId)

                }
            }
        }
        return notchHeight
    }

    private fun hasHuaweiNotch(): Boolean {
        var ret = false
        try {
            val mClassLoader = BaseApplication.getApp().getClassLoader()
            val HwNotchSizeUtil = mClassLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            ret = get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * Raw pixels, not scaled by screen density.
     */
    private val fixedNotchHeight: Int
        get() = 80

    private val fallbackNotchHeight: Int
        get() = ScreenUtils.dpRounded(32f).toInt()

    private val huaweiNotchSize: Int
        get() = try {
            val mClassLoader = BaseApplication.getApp().getClassLoader()
            val hwNotchSizeUtil = mClassLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = hwNotchSizeUtil.getMethod("getNotchSize")
            val ret = get.invoke(hwNotchSizeUtil) as IntArray
            if (ret.size == 2) ret[1] else 0
        } catch (e: Exception) {
            0
        }

    /**
     * Non-Xiaomi devices always read 0 here, so this is false for them.
     */
    private fun isMiuiNotch(): Boolean =
        getSystemPropertyInt("ro.miui.notch", BaseApplication.getApp().applicationContext) == 1

    /**
     * Calls SystemProperties.getInt(key, 0) by reflection, so an unset property reads 0, as do the
     * caught reflection exceptions after printing.
     */
    private fun getSystemPropertyInt(key: String, context: Context?): Int {
        var ret = 0
        if (isXiaomi) {
            try {
                val classLoader = context!!.classLoader
                val SystemProperties = classLoader.loadClass("android.os.SystemProperties")
                //参数类型
                val type: Array<Class<*>?> =
                    arrayOfNulls(2)
                type[0] = String::class.java
                type[1] = Int::class.javaPrimitiveType
                val getInt = SystemProperties.getMethod("getInt", *type)
                //参数
                val params = arrayOfNulls<Any>(2)
                params[0] = key
                params[1] = 0
                ret = getInt.invoke(SystemProperties, *params) as Int
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return ret
    }

    private fun hasOppoNotch(): Boolean =
        BaseApplication.getApp()?.packageManager?.hasSystemFeature("com.oppo.feature.screen.heteromorphism") ?: false

    /**
     * Returns null when getActivityRef gives no activity or rootWindowInsets is still null before
     * the decor view is attached, and notchHeight then falls back to the vendor checks.
     */
    private fun getDisplayCutout(): DisplayCutout? {
        var cutout: DisplayCutout? = null
        try {
            val decorView = BaseActivity.getActivityRef()?.window?.decorView

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val rootWindowInsets = decorView?.rootWindowInsets
                if (rootWindowInsets != null) cutout = rootWindowInsets.displayCutout
            }
        } catch (e: Exception) {
        }

        return cutout
    }
}
