/*
 * Base activity that connects each screen to the shared Router and passes input to the fragment
 * returned by Router.findTopFragment(). onCreate can apply immersive full-screen, stores the
 * instance in the weakly held companion properties and passes it to Router.setContext. It also
 * registers a back-stack listener that notifies the top fragment and its visible child after a
 * pop. Back presses and key events go to that top fragment, activity results are posted as
 * ActivityResult events, and every state save ends with noteStateNotSaved.
 */
package com.app.ui.utils

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManagerHelper
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {

    // ==================================================================================
    // 1. 属性
    // ==================================================================================

    /** 沉浸式状态栏管理器 */
    lateinit var immersionBar: ImmersionBar

    /** 路由栈管理器 */
    val fragmentStackManager: Router = Router

    /** 上次记录的回退栈数量 (用于检测出栈) */
    private var backStackCount: Int = 0

    // ==================================================================================
    // 2. 伴生对象
    // ==================================================================================
    companion object {

        /** 当前活跃的 Activity (弱引用) */
        var activity: BaseActivity by Weak()

        /** 当前的 Context (弱引用) */
        var context: BaseActivity? by WeakRef()

        /**
         * The JVM getter name activityRef keeps this property from clashing with getActivityRef()
         * below, which would otherwise have the same JVM signature; both read context, not
         * activity.
         */
        @get:JvmName("activityRef")
        val activityRef: BaseActivity? get() = context

        fun getActivityRef(): BaseActivity? = context

        /**
         * Detects a pop by comparing the live entry count with the count stored on the previous
         * call: going from 3 to 2 notifies, while going from 2 to 3 only records the new count.
         */
        private fun onBackStackChanged(activity: BaseActivity) {
            // 1. 如果栈变小，说明发生了【出栈】动作 (Pop/Back)
            if (activity.supportFragmentManager.backStackEntryCount < activity.backStackCount) {

                // 2. 通知顶层 Fragment 及其可见子 Fragment
                val targetFragment = Router.findTopFragment()
                targetFragment?.contentChange()

                val visibleChild = Router.findVisibleChild(targetFragment)
                visibleChild?.contentChange()
            }
            // This is stored after every change, pushes included, so each comparison is against
            // the latest depth; since it starts at 0, the first push is never treated as a pop.
            activity.backStackCount = activity.supportFragmentManager.backStackEntryCount
        }

    }

    // ==================================================================================
    // 3. 初始化方法 (生命周期)
    // ==================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // immersionBar is lateinit and is only assigned by initImmersionBar, so reading it in a
        // subclass that returns false and never calls initImmersionBar throws
        // UninitializedPropertyAccessException.
        if (isImmersionEnabled()) {
            // 1. 初始化 ImmersionBar
            initImmersionBar(false)
            // 2. 真正开启沉浸式
            applyFullScreenFlags()
        }

        // Inside apply, activity and context name the companion properties, and this@BaseActivity
        // is needed because a plain this would be Companion.
        Companion.apply {
            activity = this@BaseActivity
            context = this@BaseActivity
        }


        fragmentStackManager.setContext(this)

        // The listener captures this instance and hands it to the private companion handler, which
        // keeps the last count on the instance itself.
        val activity = this
        supportFragmentManager.addOnBackStackChangedListener{ onBackStackChanged(activity) }
    }

    /**
     * 专门负责应用沉浸式标志位
     */
    private fun applyFullScreenFlags() {
        try {
            // Checked again because onStart and onResume call this directly, so those calls do
            // nothing when immersion is disabled.
            if (isImmersionEnabled()) {
                StatusBarUtils.setTransparentStatusBar(this)
                StatusBarUtils.setImmersiveStatusBar(this)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                // 隐藏状态栏和导航栏（粘性沉浸式）
                val decorView = window.decorView
                // With IMMERSIVE_STICKY, a swipe brings the hidden bars back only for a moment,
                // and they hide again without the flags being set again.
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
        } catch (e: Exception) {
            // 忽略异常，不影响正常使用
        }
    }

    /**
     * 重写此方法，返回 true 启用沉浸式，false 禁用
     */
    protected open fun isImmersionEnabled(): Boolean {
        return false  // 默认禁用
    }

    /** 创建并配置沉浸式状态栏 */
    fun initImmersionBar(isDarkFont: Boolean) {
        immersionBar = ImmersionBar.with(this)
        immersionBar.apply {
            statusBarDarkFont(isDarkFont, 0.3f)
            statusBarColor(android.R.color.transparent)
            navigationBarColor("#F7F7F7")
            init()
        }
    }

    // ==================================================================================
    // 4. 生命周期回调
    // ==================================================================================

    override fun onNewIntent(intent: Intent?) {
        // Stores the new intent so that later getIntent() calls return it instead of the one that
        // first started the activity.
        super.onNewIntent(intent)
        // 更新当前 Intent
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        applyFullScreenFlags()
    }

    override fun onResumeFragments() {
        // Pending Router actions run here, after the fragments have been resumed, not in onResume.
        super.onResumeFragments()
        // 执行 Router 中挂起的动作
        Router.runPendingActions()
    }

    override fun onStart() {
        super.onStart()
        applyFullScreenFlags()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("onPause")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.log("onStop")

        // 标记状态未保存，使之后仍可提交 Fragment 事务
        androidx.fragment.app.FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.log("onSaveInstanceState")

        // 标记状态未保存，使之后仍可提交 Fragment 事务
        androidx.fragment.app.FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    // ==================================================================================
    // 5. 交互事件拦截 (逻辑交付给 Fragment)
    // ==================================================================================

    /** 物理返回键拦截 */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 获取当前最顶层的 Fragment
        val currentFragment = fragmentStackManager.findTopFragment()

        // 顶层 Fragment 的 isImmersive() 返回 false 时执行回退
        val shouldIntercept = currentFragment?.isImmersive()
        // shouldIntercept is nullable, so only a found fragment that answers false triggers
        // goBack; super.onBackPressed is never called, so this method never finishes the activity
        // itself.
        if (shouldIntercept == false) {
            fragmentStackManager.goBack()
            return
        }

        // 返回 true 或没找到 Fragment 时不做任何处理，直接吞掉事件。
    }

    /** 硬件按键拦截 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 获取当前最顶层的 Fragment
        val currentFragment = fragmentStackManager.findTopFragment()

        // 将按键事件交给顶层 Fragment 的 onKeyEvent 处理
        if (currentFragment?.onKeyEvent(keyCode, event) == true) {
            // Fragment 返回 true 时执行回退并消费事件
            fragmentStackManager.goBack()
            // Returning true keeps super.onKeyDown from seeing the event; otherwise the default
            // handling runs, and for the back key that can end in onBackPressed above.
            return true
        }

        // 否则走系统默认流程
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three arguments are wrapped in one ActivityResult and posted through EventPoster
        // after the framework's own handling in super.
        EventPoster.post(ActivityResult(requestCode, resultCode, data))

    }


    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        androidx.fragment.app.FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

}
