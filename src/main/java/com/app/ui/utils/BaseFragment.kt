/*
 * Base fragment that adds lazy first-load and visibility callbacks, a click throttle, toasts,
 * keyboard hiding and notch padding for an app bar. clearCachedState resets contentView and three
 * flags in onCreate and onDestroyView. onViewCreated and setUserVisibleHint then use them so
 * onLazyInit runs once per view lifetime, the first time a view exists while the fragment is
 * visible. Visibility from pager hints and from show/hide transactions ends in onShow and onHide,
 * and onHide hides the soft keyboard.
 */
package com.app.ui.utils

import android.app.Instrumentation
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {
    /**
     * Assigned only in onCreate when the host is a BaseActivity with a non-null
     * fragmentStackManager; reading it before then, or in another host, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var router: Router

    /**
     * The first view seen since the last reset; while null, setUserVisibleHint ignores hints and
     * onViewCreated treats the next view as new.
     */
    private var contentView: View? = null

    private var lastClickTime: Long = 0

    /**
     * Set by clearCachedState and not cleared in this class, so onViewCreated hands super the
     * stored contentView.
     */
    private var pendingRestore = false
    /**
     * Ensures onUserVisibleChanged(false) is sent only after a matching true.
     */
    private var visibleNotified = false
    /**
     * True until onLazyInit has run for the current view.
     */
    private var lazyPending = false

    private fun clearCachedState() {
        pendingRestore = true
        visibleNotified = false
        contentView = null
        lazyPending = true
    }

    /**
     * Allows at most one click per 3 seconds, measured from the last accepted click, because
     * rejected calls keep the old timestamp: accepted at 0 ms, rejected at 2500 ms, accepted at
     * 3000 ms.
     */
    protected fun allowClick(): Boolean {
        if (System.currentTimeMillis() - lastClickTime < 3 * 1000) {
            return false
        }
        lastClickTime = System.currentTimeMillis()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (context is BaseActivity) {
            (context as BaseActivity).fragmentStackManager?.let { router = it }
        }

        ARouter.getInstance().inject(this)

        // Resets state so the first view is treated as new and lazy init is pending.
        clearCachedState()
    }

    fun showToastRes(id: Int) {
        showToast(resources.getString(id))
    }


    fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message != null) {
            Toast.makeText(
                activity,
                message,
                duration,
            ).show()
        }

    }


    /**
     * sendKeyDownUpSync waits for the event to be processed, so it runs off the main thread after
     * a 200 ms delay and closes the keyboard as a back press would.
     */
    fun closeSoftInputV2() {
        CoroutineScope(Dispatchers.IO).launch {
            // 延迟 200 毫秒
            delay(200)
            // 模拟返回键事件
            val robot = Instrumentation()
            robot.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
        }
    }


    override fun onDestroyView() {
        // Runs before super while the view and its window token still exist.
        hideSoftInput()
        super.onDestroyView()
        // Resetting here lets a recreated view run lazy init and the visible notification again.
        clearCachedState()
    }


    open fun onKeyEvent(code: Int, event: KeyEvent?): Boolean {

        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHide()
        } else {
            // onResumeShow runs only on the show/hide path, not on pager hints.
            onShow()
            onResumeShow()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (shouldApplyStatusBarPadding()) {
            // Looks up a view by the resource name "app_bar" and sets its top padding to the notch
            // height, replacing the old top padding; with no such view or no notch, nothing
            // changes.
            val appBarId = resources.getIdentifier("app_bar", "id", context?.packageName)
            val appBar = view?.findViewById<View>(appBarId)
            appBar?.let {
                val notchHeight = NotchUtils.notchHeight
                if (notchHeight > 0) {
                    appBar.setPadding(appBar.paddingLeft, notchHeight, appBar.paddingRight, appBar.paddingBottom)
                }
            }
        }
    }

    open fun shouldApplyStatusBarPadding(): Boolean {
        return true // 默认应用，子类可以重写
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (contentView == null) {
            contentView = view
            val needsLazyCall = lazyPending
            // userVisibleHint defaults to true, so fragments whose hint is never set initialize
            // here; otherwise setUserVisibleHint does it later.
            if (!userVisibleHint) {
                // 等真正可见时再触发数据加载与 show 回调
            } else {
                if (needsLazyCall) {
                    onLazyInit()
                    lazyPending = false
                }
                onUserVisibleChanged(true)
                visibleNotified = true
            }
        }

        val actualView = if (pendingRestore) contentView else view
        super.onViewCreated(actualView ?: view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pager adapters can set hints before the view exists; onViewCreated reads the hint then.
        if (contentView == null) return

        if (lazyPending && isVisibleToUser) {
            onLazyInit()
            lazyPending = false
        }

        // A visible hint notifies on every call, even when the fragment is already visible.
        if (isVisibleToUser) {
            onUserVisibleChanged(true)
            visibleNotified = true
            return
        }

        if (visibleNotified) {
            visibleNotified = false
            onUserVisibleChanged(false)
        }
    }

    open fun isImmersive(): Boolean {
        return false
    }

    protected open fun onHide() {
        hideSoftInput()
    }

    protected open fun hideSoftInput() {
        val inputManager = ContextCompat.getSystemService(
            BaseApplication.appRef,
            InputMethodManager::class.java
        )

        inputManager?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )

    }

    // Dispatches user visibility to onShow / onHide
    open fun onUserVisibleChanged(visible: Boolean) {
        if (visible) {
            onShow()
        } else {
            onHide()
        }
    }

    open fun onShow() {

    }

    open fun onResumeShow() {

    }

    open fun contentChange() {

    }

    open fun onLazyInit() {

    }
    companion object {
        /**
         * Volatile, so a write on one thread is seen by reads on others.
         */
        @Volatile
        var debugEnabled: Boolean = false
    }


}
