package com.hf.axsjjling

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.android.ui.common.Web1Fragment
import com.hs.aichuxd.AcxdIndexAct
import com.hs.aichuxd.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private lateinit var activity: AcxdIndexAct

    @Before
    fun start() {
        activity = App.start()
        // until the module_flavors group builds; /module_king/webview1 until the tabs helper's module_king group is in
        //route("/module_flavors/web_thrid", AxjlWebviewFragment::class.java, "module_flavors")
        route("/module_king/webview1", Web1Fragment::class.java, "module_king")
    }

    private fun route(path: String, cls: Class<*>, group: String) = ARouter.getInstance().addRouteGroup(IRouteGroup {
        it[path] = RouteMeta.build(RouteType.FRAGMENT, cls, path, group, null, -1, Int.MIN_VALUE)
    })

    @Test
    fun web1PageLeavesWhenItsClickBackAnswersZero() {
        App.push("/module_king/webview1")
        val webView = activity.findViewById<WVJBWebView>(app.king.king.module.R.id.webview)
        assertEquals("https://h5.app.example/?goindex=true", shadowOf(webView).lastLoadedUrl)
        activity.onBackPressed()
        assertEquals("""WebViewJavascriptBridge._handle("clickBack",null,"app0")""", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        (shadowOf(webView).getJavascriptInterface("WVJBInterface") as WVJBWebView.Bridge).respond("app0", "\"0\"")
        App.idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
