/*
 * Router is a singleton that turns route paths or query-string URIs into fragments built by
 * ARouter and shows them in the activity's content container. openUri splits a URI into a path
 * with stripQuery and typed parameters with parseParams, then push builds the fragment through
 * createFragment, hides what is visible, adds it on top and records the path as the current
 * location. Every navigation needs an activity registered with setContext first and does nothing
 * while getActivity yields null. Back-stack pops requested after state is saved are queued and run
 * only when the host calls runPendingActions.
 */
package com.app.ui.utils

import android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.base.DrawableIds
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import java.net.URLDecoder
import kotlin.math.abs

object Router {


    /**
     * Time in milliseconds of the last push that passed the throttle; push drops any navigation
     * that comes within 500 ms of it.
     */
    private var lastNavigateTime: Long = 0

    /**
     * Path last shown by push (when needSaveLocation is true) or by the first-screen branch of
     * replace; it stays empty until one of those runs.
     */
    private var currentLocation: String = ""

    /**
     * The JvmName keeps this property's generated setter from clashing on the JVM with the public
     * setContext(AppCompatActivity) function; reads go through getActivity and may yield null.
     */
    @set:JvmName("setContextRef") private var context by WeakRef<AppCompatActivity?>()


    /**
     * Pops queued by popBackTo while the fragment manager's state is saved; runPendingActions runs
     * them in the order they were added.
     */
    private val pendingActions: ArrayList<Runnable> = ArrayList()

    fun setContext(activity: AppCompatActivity) {
        context = activity
    }

    fun getLastNavigateTime(): Long {
        return lastNavigateTime
    }

    fun setCurrentLocation(location: String) {
        currentLocation = location
    }

    /**
     * 跳转页面
     * @param uri 路由
     */
    fun openUri(uri: String?) {
        if (uri.isNullOrEmpty()) {
            return
        }
        // Any failure while parsing or navigating is printed and swallowed, so a bad link changes
        // nothing; for example "/detail?id_int=5&name_str=a%20b" becomes push("/detail", {id=5,
        // name="a b"}), while "id_int=x" throws NumberFormatException and ends here.
        try {
            push(stripQuery(uri), parseParams(uri))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    /**
     * 创建页面
     * @param path 路由
     * @param params 参数
     */
    fun createFragment(path: String, params: Map<String, Any>): Fragment? {
        // Any throwable, including a failed cast when navigation does not yield a Fragment, makes
        // this return null.
        try {
            return ARouter
                .getInstance()
                .build(path).apply {
                    // Values are matched by runtime type in this order, so String, Int, Long and
                    // the other boxed types reach their typed setters before the Serializable
                    // branch. A List is copied into an ArrayList and passed as a string list.
                    // Values of other types are skipped.
                    for ((key, value) in params) {
                        when (value) {
                            is String -> withString(key, value)
                            is List<*> -> withStringArrayList(
                                key,
                                java.util.ArrayList(value as List<String>)
                            )

                            is Int -> withInt(key, value)
                            is Long -> withLong(key, value)
                            is Double -> withDouble(key, value)
                            is Short -> withShort(key, value)
                            is Bundle -> withBundle(key, value)
                            is Float -> withFloat(key, value)
                            is Boolean -> withBoolean(key, value)
                            is Serializable -> withSerializable(key, value)
                            is Parcelable -> withParcelable(key, value)
                            else -> this
                        }
                    }
                }.navigation() as Fragment
        } catch (_: Throwable) {
        }
        return null
    }

    /**
     * 跳转页面
     * @param path 路由
     * @param params 参数
     */
    fun push(
        path: String,
        params: Map<String, Any> = emptyMap(),
        animation: Animations = Animations.DEFAULT,
        needAddToBackStack: Boolean = true,
        needSaveLocation: Boolean = true
    ) {
        LogUtils.log("push path = $path")
        getActivity()?.let { context ->
            val currentTime = System.currentTimeMillis()
            // abs also blocks when the clock has moved backwards; e.g. last 10000 and now 10300
            // gives 300, which is under 500, so the push is dropped.
            if (abs(currentTime - getLastNavigateTime()) < 500) {//跳转太快
                return
            }
            val fragmentTransaction = context.supportFragmentManager.beginTransaction()
            // The time is recorded before the fragment is built, so a failed createFragment still
            // starts a new 500 ms window.
            setLastNavigateTime(System.currentTimeMillis())
            createFragment(path, params)?.let { fragment ->
                for (existing in context.supportFragmentManager.fragments) {
                    // Visible top-level fragments are hidden, not removed, so they are still there
                    // to be shown again when this entry is popped.
                    if (existing.isVisible) {
                        fragmentTransaction.hide(existing)
                    }
                }
                // R here is android.R, so the fragment goes into the activity's root content view.
                fragmentTransaction.add(R.id.content, fragment)
                if (needAddToBackStack) {
                    // The entry is named by the path; popBackTo finds entries by these names.
                    fragmentTransaction.addToBackStack(path)
                }
                applyAnimation(animation, fragmentTransaction)
                // Committing with state loss keeps a push after onSaveInstanceState from throwing,
                // though the change may not survive a state restore.
                fragmentTransaction.commitAllowingStateLoss()
                if (needSaveLocation) {
                    setCurrentLocation(path)
                }
                LogUtils.log("跳转页面 push currentLocation =${getCurrentLocation()},path=${path}")
            }
        }
    }

    /**
     * 替换首页
     */
    fun replace(path: String, params: Map<String, Any> = emptyMap(), replacePath: String = "") {
        LogUtils.log("replace path = $path")
        // With an empty back stack the fragment replaces the content without a back-stack entry.
        // Otherwise replace acts only when replacePath is given, popping up to and including it
        // and then pushing path with no animation. In that branch push builds its own fragment and
        // is still subject to the 500 ms throttle. With neither case, nothing happens.
        getActivity()?.let { context ->
            createFragment(path, params)?.let { fragment ->
                if (context.supportFragmentManager.backStackEntryCount == 0) {
                    val fragmentTransaction = context.supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.content, fragment)
                    fragmentTransaction.commitAllowingStateLoss()
                    setCurrentLocation(path)
                } else if (replacePath.isNotEmpty()) {
                    popBackTo(replacePath, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    push(path, params, Animations.NONE)
                }
            }
        }
    }

    /**
     * 打开首页
     */
    fun openFirstFragment(path: String) = replace(path)

    fun getActivity(): AppCompatActivity? {
        return context
    }

    fun getCurrentLocation(): String {
        return currentLocation
    }

    /**
     * "a/b?x=1" gives "a/b"; a path without "?" is returned unchanged.
     */
    private fun stripQuery(path: String) = path.takeIf { it.contains("?") }?.run {
        substring(0, indexOf("?"))
    } ?: path

    fun popBackTo(path: String, flags: Int) {
        LogUtils.log("forward path = $path")
        LogUtils.logError(RuntimeException().apply { fillInStackTrace() }, "forward path")
        getActivity()?.let { context ->
            var found = false
            // Checks whether any back-stack entry carries the requested name.
            for (i in 0 until context.supportFragmentManager.backStackEntryCount) {
                val name = context.supportFragmentManager.getBackStackEntryAt(i)
                if (name.name == path) {
                    found = true
                }
            }
            var toPath: String? = path
            var toFlags = flags
            // When the name is absent, the pop falls back to the bottom entry, inclusive, which
            // clears the whole stack; e.g. stack [home, list, detail] with path "settings" pops to
            // "home" inclusive and leaves it empty.
            if (!found && context.supportFragmentManager.backStackEntryCount > 0) {
                val backStackEntry = context.supportFragmentManager.getBackStackEntryAt(0)
                toPath = backStackEntry.name
                toFlags = FragmentManager.POP_BACK_STACK_INCLUSIVE
            }
            // Popping after state is saved would throw, so the pop is queued until
            // runPendingActions, which pops the activity held then if it is alive (not this one, which
            // may be gone by then).
            if (context.supportFragmentManager.isStateSaved) {
                val pendingAction = Runnable {
                    getActivity()?.takeIf { !it.isDestroyed }?.let { popBackStackTo(it, toPath, toFlags) }
                }
                pendingActions.add(pendingAction)
            } else {
                context.supportFragmentManager.popBackStack(toPath, toFlags)
            }
        }
    }

    fun parseParams(uri: String): Map<String, Any> {
        LogUtils.log("uri=$uri")
        val map: MutableMap<String, Any> = LinkedHashMap()
        // With no "?", indexOf gives -1, so the whole uri is parsed as the query.
        val info = uri.substring(uri.indexOf("?") + 1)
        if (uri.contains("jumpyket6=2")) {
            // In this branch everything after the first "=" of the query is URL-decoded and stored
            // whole under "url".
            var newInfo = info.substring(info.indexOf("=") + 1)
            newInfo = URLDecoder.decode(newInfo)
            map["url"] = newInfo
        } else {
            val pairs = info.split("&".toRegex()).toTypedArray()
            for (pair in pairs) {
                // Only pairs holding both "=" and "_" are read: the key comes before the first "_"
                // and the type sits between it and the first "=". "str" values are URL-decoded,
                // "int" values are parsed to Int, and any other type keeps the raw text. A later
                // duplicate key overwrites an earlier one, and the LinkedHashMap keeps query
                // order.
                if (pair.indexOf("=") != -1 && pair.indexOf("_") != -1) {
                    val type = pair.substring(pair.indexOf("_") + 1, pair.indexOf("="))
                    if (type == "str") {
                        var key = pair.substring(0, pair.indexOf("_"))
                        var value = pair.substring(pair.indexOf("=") + 1)
                        value = URLDecoder.decode(value)
                        map[key] = value
                    } else if (type == "int") {
                        val key = pair.substring(0, pair.indexOf("_"))
                        val value = pair.substring(pair.indexOf("=") + 1).toInt()
                        map[key] = value
                    } else {
                        val key = pair.substring(0, pair.indexOf("_"))
                        val value = pair.substring(pair.indexOf("=") + 1)
                        map[key] = value
                    }
                }
            }
        }
        LogUtils.log("map=$map")
        return map
    }


    private fun applyAnimation(
        animation: Animations,
        fragmentTransaction: FragmentTransaction
    ) {
        // DEFAULT takes the else branch and sets four custom animation resources, for enter, exit,
        // pop enter and pop exit.
        when (animation) {
            Animations.NONE -> {}
            Animations.FADE -> {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            }

            Animations.OPEN -> {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            }

            Animations.CLOSE -> {
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            }

            else -> {
                fragmentTransaction.setCustomAnimations(
                    DrawableIds.resId2130837525, DrawableIds.resId2130837505,
                    DrawableIds.resId2130837524, DrawableIds.resId2130837539
                )
            }
        }
    }


    fun setLastNavigateTime(time: Long) {
        lastNavigateTime = time
    }


    /**
     * 回退
     */
    fun goBack() {
        // Pops only while the activity is held and alive; otherwise does nothing.
        if (getActivity()?.isDestroyed == false) {
            getActivity()?.supportFragmentManager?.popBackStack()
        }
    }


    /**
     * 查找顶部的BaseFragment
     */
    fun findTopFragment(): BaseFragment? {
        // Fragments are searched newest first, so this returns the most recently added
        // BaseFragment even if it is hidden.
        getActivity()?.let {
            val findFragment =
                it.supportFragmentManager.fragments.reversed().find { it is BaseFragment }
            return findFragment as BaseFragment?
        }
        return null
    }

    /**
     * 从后往前查找第一个可见的子fragment
     */
    fun findVisibleChild(fragment: BaseFragment?): BaseFragment? {
        // Only visible BaseFragment children count; the result is null when fragment is null or no
        // child matches.
        if (fragment != null) {
            val findFragment =
                fragment.childFragmentManager.fragments.reversed()
                    .find { it is BaseFragment && it.isVisible }
            return findFragment as BaseFragment?
        }
        return null
    }


    /**
     * Each queued action pops on the activity held at this moment. The list is cleared afterwards,
     * so every action runs at most once.
     */
    fun runPendingActions() {
        for (pendingAction in pendingActions) {
            pendingAction.run()
        }
        pendingActions.clear()
    }

    /**
     * DEFAULT uses custom resource animations, NONE sets nothing, and the rest map to platform
     * fragment transitions.
     */
    enum class Animations { DEFAULT, NONE, FADE, OPEN, CLOSE }

    /**
     * Used by the actions popBackTo queues, so the pop runs against the activity passed in at run
     * time.
     */
    private fun popBackStackTo(ctx: AppCompatActivity, path: String?, flags: Int) {
        ctx.supportFragmentManager.popBackStack(path, flags)
    }
}
