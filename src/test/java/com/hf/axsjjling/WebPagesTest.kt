/*
 * Drives the app's web pages in a Robolectric run of AcxdIndexAct, acting as the page's script
 * through the bridge interface the WebView registers. The tests check the loaded url and the
 * session the page is given. They also cover clipboard copying, route pushes, image choosing and
 * upload, the error view with retry, and how the back key waits for the page's clickBack answer.
 * page and call are the shared helpers; App and TestServer start the app and its server.
 */
package com.hf.axsjjling

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.android.ui.common.Web1Fragment
import com.app.ui.utils.ActivityResult
import com.app.ui.utils.EventPoster
import com.app.ui.utils.Router
import com.hs.aichuxd.AcxdIndexAct
import com.hs.aichuxd.R
import com.hs.aichuxd.testing.App
import com.hs.aichuxd.testing.TestServer
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.util.SdkStart
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.user.data.local.store.UserInfo
import wendu.webviewjavascriptbridge.WVJBWebView
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private lateinit var activity: AcxdIndexAct

    @Before
    fun start() {
        activity = App.start()
    }

    /** Home's privileges button: the page with Home's url. */
    private fun openPrivileges(): WVJBWebView {
        App.push("/module_flavors/web_thrid", mapOf("url" to "https://h5.home.example/mw003/tab2"))
        return activity.findViewById<WVJBWebView>(R.id.wv_king)!!
    }

    /**
     * The page side of the bridge: the object the WebView exposes to scripts under
     * "WVJBInterface", used here to send calls and responses.
     */
    private fun page(webView: WVJBWebView) = shadowOf(webView).getJavascriptInterface("WVJBInterface") as WVJBWebView.Bridge

    /** The page calls an app handler as its script does; returns what the app answered the page. */
    private fun call(webView: WVJBWebView, name: String, data: String, user: () -> Unit = {}): Any {
        // Holds the script evaluated before the call, so the wait below can tell when the app has
        // answered.
        val before = shadowOf(webView).lastEvaluatedJavascript
        page(webView).call(name, data, "js0")
        App.idle()
        user()
        SdkStart.await { shadowOf(webView).lastEvaluatedJavascript != before }
        // Wraps the arguments of the last _response(...) in brackets and returns the second one.
        // For _response("js0","1") it parses ["js0","1"] and gives "1".
        return JSONArray("[" + shadowOf(webView).lastEvaluatedJavascript.substringAfter("_response(").removeSuffix(")") + "]").get(1)
    }

    @Test
    fun privilegesPageLoadsItsUrlAndHandsThePageTheSession() {
        App.login("13900000101")
        val webView = openPrivileges()
        // The app appends goindex=true to the url it was given.
        assertEquals("https://h5.home.example/mw003/tab2?goindex=true", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pb_loadnet)!!.visibility)
        // The handler answers with a JSON string, which is parsed again here.
        val info = JSONObject(call(webView, "getEquipmentInformation", "null") as String)
        assertEquals("Bearer ${UserInfo.token}", info.getString("token"))
        assertEquals("https://api.service.example/", info.getString("apiurl"))
        LiveEventBus.get<Any>("roleChange").post("") // a new role: the page reloads
        App.idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        webView.loadUrl("https://elsewhere.example/") // a page it links to asks too: no answer
        // An answer would change the last evaluated script, so an unchanged one shows the app
        // ignored the call.
        val before = shadowOf(webView).lastEvaluatedJavascript
        page(webView).call("getEquipmentInformation", "null", "js1")
        App.idle()
        assertEquals(before, shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun pageCopiesTextAndOpensAnAppRoute() {
        val webView = openPrivileges()
        // The copy handler answers "1" and leaves the text on the clipboard.
        assertEquals("1", call(webView, "copyText", """{"text":"invite 42"}"""))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("invite 42", clipboard.primaryClip!!.getItemAt(0).text)

        Router.setLastNavigateTime(0)
        page(webView).call("pushUri", """{"url":"/module_king/webview1"}""", "js1")
        App.idle()
        // pushUri opens the given app route, checked by the fragment now on top.
        assertTrue(Router.findTopFragment() is Web1Fragment)
    }

    @Test
    fun chosenImageIsUploadedAndItsUrlsAnswered() {
        App.login("13900000102")
        val webView = openPrivileges()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var result: ActivityResult? = null // the activity passes the picker's result on as an event too
        // Picker results reach observers on LiveEventBus under EventPoster's simple name.
        LiveEventBus.get(EventPoster::class.java.simpleName, ActivityResult::class.java).observe(activity) { result = it }
        // The user lambda taps the album entry in the bottom sheet and answers the picker, while
        // call waits for the page's answer.
        val answer = JSONObject(call(webView, "chooseImage", "null") {
            val list = activity.supportFragmentManager.findFragmentByTag("AcxdBottomSelectedDialog")!!.requireView()
                .findViewById<RecyclerView>(R.id.rv_selected)!!
            (0 until list.childCount).map { list.getChildAt(it) }.first { App.texts(it) == listOf("从相册选择") }.performClick()
            App.idle()
            assertEquals(Intent.ACTION_GET_CONTENT, App.answerPicker(activity, 9).action)
        } as String)
        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        // The answer points at the test server: the presigned url starts at its base, and the
        // relative url names a file the server now serves.
        assertTrue(answer.getString("presigned_url").startsWith(TestServer.start()))
        val stored = URL(TestServer.start() + "files/" + answer.getString("relative_url")).openConnection() as HttpURLConnection
        assertEquals(200, stored.responseCode)
    }

    @Test
    fun failedLoadShowsTheErrorViewAndRetryReloads() {
        val webView = openPrivileges()
        val errorView = activity.findViewById<View>(R.id.cl_neterror)!!
        // A main-frame request for the current url, as a failing page load would report it.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        // The failure swaps the WebView for the error view.
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(View.GONE, webView.visibility)

        errorView.performClick()
        App.idle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(View.GONE, errorView.visibility)
        // Reaching 100 percent progress shows the page again and hides the loading bar.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100) // the page loads this time
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pb_loadnet)!!.visibility)
    }

    @Test
    fun web1PageLeavesWhenItsClickBackAnswersZero() {
        val base = activity.supportFragmentManager.backStackEntryCount
        App.push("/module_king/webview1")
        val webView = activity.findViewById<WVJBWebView>(app.king.king.module.R.id.webview)!!
        assertEquals("https://h5.app.example/?goindex=true", shadowOf(webView).lastLoadedUrl)
        activity.onBackPressed()
        // Back does not pop at once: the app asks the page's clickBack handler, with callback id
        // app0, and the back stack stays one deeper.
        assertEquals("""WebViewJavascriptBridge._handle("clickBack",null,"app0")""", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(base + 1, activity.supportFragmentManager.backStackEntryCount)
        // Answering "0" to that callback makes the fragment leave.
        page(webView).respond("app0", "\"0\"")
        App.idle()
        assertEquals(base, activity.supportFragmentManager.backStackEntryCount)
    }
}
