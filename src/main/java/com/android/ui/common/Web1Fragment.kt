/*
 * Hosts a JavaScript-bridge WebView that loads an H5 page, with a progress bar and an error view
 * that replaces the page on load failure. On lazy init it configures settings and a chrome client,
 * registers bridge handlers together with a WebViewClient that shows the error view, then loads
 * pageUrl with the fragment arguments. ProgressChromeClient hides the progress bar at 100 and
 * reveals the WebView only if it is hidden and the error view is not showing. Clicking the error
 * view retries when a network is available, and lifecycle callbacks forward pause, resume, destroy
 * and activity results to the WebView and bridge helper.
 */
package com.android.ui.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import app.agreement.url.AgreementUrls
import app.king.king.module.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseApplication
import com.app.ui.utils.BaseFragment
import com.app.ui.utils.BridgeRegisterHelper
import com.app.ui.utils.LogUtils
import com.mm.sdk.ProgressView
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_king/webview1")
class Web1Fragment : BaseFragment() {
    /**
     * Starting address for the load; nothing in this class reassigns it.
     */
    private var pageUrl: String = AgreementUrls.h5RootAlt

    override fun onLazyInit() {
        super.onLazyInit()

        // Setup runs before handler registration and loading, so the chrome client and settings
        // are in place for the first request.
        setupWebView()
        BridgeRegisterHelper.registerHandler(requireView().findViewById<WVJBWebView>(R.id.webview)!!, object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                showErrorView()
            }

            // 兼容老版本旧签名
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showErrorView()
            }
        })
        LogUtils.log("h5-urlTrack" + pageUrl)

        // 加载H5界面
        BridgeRegisterHelper.loadH5Page(requireView().findViewById<WVJBWebView>(R.id.webview)!!, pageUrl, arguments)
        setupRetryListener()
    }


    /**
     * When the current URL has the given prefix, returns true and lets the page decide: its
     * clickBack handler replies, and only a reply of "0" makes the router go back. Any other URL
     * returns false. url!! requires that a page has started loading.
     */
    override fun isImmersive(): Boolean {
        val wvjbWebView = requireView().findViewById<WVJBWebView>(R.id.webview)!!
        val url = wvjbWebView.url!!
        if (url.startsWith("https://h5.app.example")) {
            wvjbWebView.callHandler("clickBack", null) { data: Any? ->
                    if ("0" == data) {
                        router.goBack()
                    }
                }
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 调用桥接工具类处理 Activity 结果
        BridgeRegisterHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the WebView together with the fragment's view releases it.
        val wvjbWebView = requireView().findViewById<WVJBWebView>(R.id.webview)!!
        wvjbWebView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the WebView in step with the fragment.
        requireView().findViewById<WVJBWebView>(R.id.webview)!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WVJBWebView>(R.id.webview)!!.onResume()
    }


    // ================= 业务辅助方法 =================

    /** 点击重试视图的重新连接逻辑 */
    private fun setupRetryListener() {
        requireView().findViewById<ConstraintLayout>(R.id.show_error_view)!!.setOnClickListener {
            // Without a network the error view stays up and only a toast is shown.
            if (isNetworkAvailable()) {
                reloadPage()
            } else {
                showToast("网络已断开，请检查网络设置后重试~")
            }
        }
    }

    /** 开启 WebView 基础配置 */
    private fun setupWebView() {
        // Skips setup when the fragment has no context.
        if (context == null) return
        val wvjbWebView = requireView().findViewById<WVJBWebView>(R.id.webview)!!
        BridgeRegisterHelper.setupChromeClient(this, wvjbWebView, ProgressChromeClient())

        val settings: WebSettings = wvjbWebView.getSettings()
        settings.apply {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /** 显示页面加载失败/断网重试界面 */
    private fun showErrorView() {
        // Hiding the WebView here is what makes ProgressChromeClient show it again only after a
        // load that reaches 100 with the error view hidden.
        requireView().findViewById<ConstraintLayout>(R.id.show_error_view)!!.visibility = View.VISIBLE
        requireView().findViewById<WVJBWebView>(R.id.webview)!!.visibility = View.GONE
    }

    /** 检查网络连接状态 */
    fun isNetworkAvailable(): Boolean {
        // Checks through the application context; a null activeNetworkInfo, as when no network is
        // active, yields false.
        val cm = BaseApplication.getAppRef()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        return info?.isAvailable ?: false
    }

    /** 隐藏错误视图并重载页面 */
    fun reloadPage() {
        requireView().findViewById<ConstraintLayout>(R.id.show_error_view)!!.visibility = View.GONE
        // The progress bar is shown again so the reload reports its progress.
        val progressView = requireView().findViewById<ProgressView>(R.id.pv)
        progressView?.visibility = View.VISIBLE
        BridgeRegisterHelper.reloadWebView(requireView().findViewById<WVJBWebView>(R.id.webview)!!)
    }

    // ================= 加载进度监听器 =================

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 更新加载进度条
            if (newProgress == 100) {
                this@Web1Fragment.view?.findViewById<ProgressView>(R.id.pv)?.visibility = View.GONE
            } else {
                this@Web1Fragment.view?.findViewById<ProgressView>(R.id.pv)?.setProgress(newProgress)
            }

            // 加载完成且未显示错误视图时显示 WebView 内容
            val webView = this@Web1Fragment.view?.findViewById<WVJBWebView>(R.id.webview)
            // Example: after a retry the error view and WebView are both GONE, so reaching 100
            // shows the WebView; if an error fired, the error view is VISIBLE and the WebView
            // stays hidden.
            if (webView != null && webView.visibility == View.GONE
                && requireView().findViewById<ConstraintLayout>(R.id.show_error_view)!!.visibility == View.GONE
                && newProgress == 100
            ) {
                webView.visibility = View.VISIBLE
            }
            
            super.onProgressChanged(view, newProgress)
        }
    }
}
