/*
 * Adjusts an Activity's status bar: its color, transparency, icon shade and immersive mode,
 * choosing an approach by API level. On API 21+ it sets Window.statusBarColor. On API 19–20 it
 * makes the bar translucent, places a colored view of status-bar height in the decor view and pads
 * the content children. Dark icons are tried through MIUI reflection, then Meizu reflection, then
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; isMiui is computed once on first use.
 */
package com.app.ui.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.res.base.ViewIdsBase

object StatusBarUtils {

    /**
     * Shared id lets setStatusBarColor find and reuse the view added by createStatusBarView
     * instead of adding a second one.
     */
    private val statusBarViewId = ViewIdsBase.resId2131362125

    private val immersiveUiFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Draw under status bar
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Draw under navigation bar
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

    /**
     * ORed into the decor visibility by setTransparentStatusBar, so content lays out under the
     * transparent bar while keeping stable insets.
     */
    private val layoutFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

    // 检测是否为MIUI V6
    private var isMiui = false


    /**
     * Used by the API 19–20 path of setStatusBarColor: each direct ViewGroup child of the content
     * view is padded for the system bars, so it starts below the status bar.
     */
    private fun fitChildrenToSystemWindows(activity: Activity) {
        val rootView =
            activity.findViewById<ViewGroup>(android.R.id.content)!!
        for (i in 0 until rootView.childCount) {
            val child: View = rootView.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = true
                child.clipToPadding = true
            }
        }
    }

    private fun setMeizuDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        // From API 23 the platform flag handles icons, so false is returned and
        // setDarkStatusBarIcon moves on to setDarkStatusBarAndroidM.
        if (Build.VERSION.SDK_INT >= 23) {
            return false
        }
        return try {
            val params = activity.window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            val value = meizuFlags.getInt(params)
            // Only the dark bit changes: with flags 0b100 and bit 0b001, dark gives 0b101, and
            // light gives 0b100 again.
            if (dark) {
                meizuFlags.setInt(params, value or bit)
            } else {
                meizuFlags.setInt(params, value and bit.inv())
            }
            activity.window.attributes = params
            true
        } catch (e: Exception) {
            // Any reflection failure, such as the fields not existing on this build, reports false
            // so the next approach is tried.
            false
        }
    }

    fun setStatusBarColor(activity: Activity, @ColorInt statusColor: Int) {
        val sdk = Build.VERSION.SDK_INT
        // Below API 19 neither branch runs and nothing changes.
        if (sdk >= 21) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = statusColor
        } else if (sdk >= 19) {
            // Window.statusBarColor exists only from API 21, so here the bar is made translucent
            // and a colored view sits behind it.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = activity.window.decorView as ViewGroup
            val fakeStatusBarView = decorView.findViewById<View?>(statusBarViewId)
            if (fakeStatusBarView != null) {
                // A bar view that was set to GONE is shown again before it is recolored.
                if (fakeStatusBarView.visibility == View.GONE) {
                    fakeStatusBarView.visibility = View.VISIBLE
                }
                fakeStatusBarView.setBackgroundColor(statusColor)
            } else {
                decorView.addView(createStatusBarView(activity, statusColor))
            }
            fitChildrenToSystemWindows(activity)
        }
    }

    fun exitFullScreen(activity: Activity) {
        val window = activity.window
        // Clears the window fullscreen flag and the same six system UI bits that immersiveUiFlags
        // sets, leaving every other visibility bit as it was.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val uiOptions = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            uiOptions and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
    }

    @TargetApi(23)
    fun setDarkStatusBarIcon(activity: Activity?, dark: Boolean): Boolean {
        if (activity == null) {
            return false
        }
        // Approaches are tried in the order MIUI, Meizu, Android M, returning true at the first
        // that succeeds; false means none applied.
        var result = setMiuiDarkStatusBar(activity, dark)
        if (result) {
            return true
        }
        result = setMeizuDarkStatusBar(activity, dark)
        if (result) {
            return true
        }
        result = setDarkStatusBarAndroidM(activity, dark)
        return result
    }

    fun createStatusBarView(activity: Activity, @ColorInt color: Int): View {
        // 绘制一个和状态栏一样高的矩形
        val statusBarView = View(activity)
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight())
        statusBarView.layoutParams = params
        statusBarView.setBackgroundColor(color)
        statusBarView.id = statusBarViewId
        return statusBarView
    }

    fun setDarkStatusBarAndroidM(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            // This flag makes the system draw dark icons, so dark sets it and light clears it,
            // leaving the other bits unchanged.
            val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            var vis = activity.window.decorView.systemUiVisibility
            vis = if (dark) {
                vis or flag
            } else {
                vis and flag.inv()
            }
            activity.window.decorView.systemUiVisibility = vis
            return true
        }
        return false
    }

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            val flags = window.decorView.systemUiVisibility
            // Adds layoutFlags to the existing visibility so content draws beneath the now
            // transparent bar.
            window.decorView.systemUiVisibility = flags or layoutFlags
        } else if (sdk >= 19) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    fun setSystemUiFlagsSafely(activity: Activity, flags: Int) {
        // Failures are swallowed
        runCatching {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility
            // Replaces the whole visibility value rather than OR-ing it, so any bit not in flags
            // is cleared.
            decorView.systemUiVisibility = flags
        }
    }

    // Dark status bar icons on a white status bar
    fun applyLightStatusBar(activity: Activity) {
        // set icons to dark for MIUI/Flyme/Android M; only set the white status bar if that succeeded
        val iconsDark = setDarkStatusBarIcon(activity, true)
        // From API 23 the platform fallback always succeeds, so there the bar always becomes
        // white.
        if (iconsDark) {
            setStatusBarColor(activity, Color.WHITE)
        }
    }

    // MIUI: toggles dark status bar icons through Window.setExtraFlags
    fun setMiuiDarkStatusBar(activity: Activity, dark: Boolean): Boolean {
        // Only tried when init detected MIUI V6; otherwise it returns false without any
        // reflection.
        if (isMiui) {
            val clazz = activity.window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField =
                    clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                // setExtraFlags takes a value and a mask; passing darkModeFlag as the mask changes
                // only that bit, setting it for dark and clearing it otherwise.
                extraFlagField.invoke(
                    activity.window, if (dark) darkModeFlag else 0,
                    darkModeFlag
                )
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun setImmersiveStatusBar(activity: Activity) {
        // Immersive flags are applied only when NotchUtils.hasFtNotch() returns false.
        if(NotchUtils.hasFtNotch() == false) {
            setSystemUiFlagsSafely(activity, immersiveUiFlags)
        }
    }

    /**
     * Runs once when the object is first used, after the property initializers, and reads
     * ro.miui.ui.version.name through reflection on android.os.SystemProperties; only an exact
     * "V6" sets isMiui, and any exception leaves it false.
     */
    init {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val method = clz.getDeclaredMethod("get", String::class.java)
            val value = method.invoke(clz, "ro.miui.ui.version.name") as String
            isMiui = "V6" == value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
