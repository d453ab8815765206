package stubs.libs

import android.app.Application
import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wendu.webviewjavascriptbridge.WVJBWebView

/** A page calls a handler the app registered and gets its answer back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WVJBWebViewStubTest {
    @Test
    fun registeredHandlerAnswersPageCall() {
        val webView = WVJBWebView(RuntimeEnvironment.getApplication(), null)
        var received: Any? = null
        webView.registerHandler("copyText", object : WVJBWebView.WVJBHandler<Any, Any> {
            override fun handler(data: Any?, rhn: WVJBWebView.WVJBResponseCallback<Any>) {
                received = data
                rhn.onResult("1")
            }
        })
        val page = shadowOf(webView).getJavascriptInterface("WVJBInterface") as WVJBWebView.Bridge
        page.call("copyText", """{"text":"abc"}""", "js0")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("abc", (received as JSONObject).getString("text"))
        assertEquals("""WebViewJavascriptBridge._response("js0","1")""", shadowOf(webView).lastEvaluatedJavascript)
    }
}
