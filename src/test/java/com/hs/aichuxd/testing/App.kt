package com.hs.aichuxd.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.SdkStart
import com.app.ui.utils.Router
import com.hs.aichuxd.AcxdIndexAct
import com.qualator.youdaoti.network.user.data.AcxdUserInfoEntity
import com.qualator.youdaoti.network.user.vm.AcxdUserViewModel
import com.telvivik.nopro.ctl.PolicyCmDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** Starts the app as the launcher does (Application from the manifest, then AcxdIndexAct). */
object App {
    /**
     * Every started controller, so the next start can tear down all earlier screens.
     */
    private val started = ArrayList<ActivityController<AcxdIndexAct>>()

    fun start(agree: Boolean = true): AcxdIndexAct {
        // The in-process stand-in, unless a run points the app at a server of its own (README).
        if (System.getProperty("aichuxd.api.url") == null) TestServer.start()
        // ARouter starts once per JVM and keeps the first test's Application; a new test runs on a new one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // A start is a new process: the screens of an earlier start go, with their bus observers.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        // The router's 500 ms guard starts fresh, or the first screen's own navigation could be
        // dropped.
        Router.setLastNavigateTime(0)
        val activity = Robolectric.buildActivity(AcxdIndexAct::class.java).also { started += it }.setup().get()
        // Lets the first screen and the consent dialog post before the dialog is looked up.
        idle()
        // The first start asks for privacy consent; a user agrees once (the SDKs start then).
        val consent = ShadowDialog.getLatestDialog()
        // The latest dialog can be one an earlier start left; isShowing skips a dismissed one, and
        // a start after consent shows none.
        if (agree && consent is PolicyCmDialog && consent.isShowing) {
            // Throws if the dialog has no shown view with that text.
            find(consent.window!!.decorView, "同意")!!.performClick()
            idle()
        }
        return activity
    }

    /** Recreates the last started activity, as a rotation does; returns the new one. */
    fun recreate(): AcxdIndexAct = started.last().recreate().get().also { idle() }

    /** The shown view under [root] whose text is [text]. */
    fun find(root: View, text: String): View? = when {
        // Hidden views and their children are skipped; the first match in depth-first order wins.
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Runs what is due on the main looper, letting background work (network) post back first. */
    fun idle(waitMillis: Long = 0) {
        val end = System.currentTimeMillis() + waitMillis
        // Runs at least one pass even for 0 ms; with a wait, the 20 ms sleeps give background
        // threads time to post to the looper.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (waitMillis > 0) Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Taps [view] as a finger would (past the router's 500 ms guard), then runs the main looper for [waitMillis]. */
    fun tap(view: View, waitMillis: Long = 0) {
        Router.setLastNavigateTime(0)
        view.performClick()
        idle(waitMillis)
    }

    /** Logs in through the login screen's view model; the session is kept. */
    fun login(phone: String): AcxdUserInfoEntity = AcxdUserViewModel().run {
        // Runs the view model outside any screen.
        sendSmsCode(phone)
        // Waits for the code request to finish; before that the server holds no code for this
        // phone.
        SdkStart.await { smsCodeResult.value != null }
        phoneLogin(phone, TestServer.smsCode(phone))
        SdkStart.await { userInfo.value != null }
        userInfo.value!!
    }

    /** Answers the picker the app started with an 8x8 PNG, as the gallery would; returns the picker's intent. */
    fun answerPicker(activity: Activity, n: Int): Intent {
        val uri = Uri.parse("content://media/external/images/media/$n")
        // A new 8x8 PNG per call, registered under its own uri n, so several answers can coexist.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        // Null, and so a NullPointerException below, if the app started no activity for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        return picker.intent
    }

    /** Opens a route as a screen does, without the 500 ms guard of quick pushes. */
    fun push(path: String, params: Map<String, Any> = emptyMap()) {
        Router.setLastNavigateTime(0)
        Router.push(path, params)
        idle()
    }

    /** Texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
