/*
 * Decides how each WebView navigation is handled: both shouldOverrideUrlLoading overloads feed
 * handleUrlLoading. That method sends non-network schemes to external apps and can hand a URL to a
 * PendingUrlHandler kept in pendingHandler between calls. A network URL is either left for the
 * WebView to load or rewritten with goindex=true and loaded here. Page-finished, main-frame error
 * and request-interception callbacks are passed on to an optional delegate client, and SSL errors
 * cancel the load.
 */
package com.app.ui.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.net.toUri

/**
 * loadInView is asked on every plain network URL; when it returns false, onLoadUrl gets the
 * rewritten URL just before view.loadUrl.
 */
class AppWebViewClient(
    private val delegate: WebViewClient?,
    private val loadInView: () -> Boolean,
    private var onLoadUrl: (url: String) -> Unit
) : WebViewClient() {

    /**
     * Set when PendingUrlHandler.shouldStart accepts a URL, and cleared by the next network URL
     * that reaches the matching step, whether or not it matches.
     */
    private var pendingHandler: PendingUrlHandler? = null

    companion object UrlUtils {
        /**
         * Returns at once for any URL starting with http (which includes https), ftp or rtsp, and
         * skips a URI with an empty host or scheme. Every exception is swallowed, so a missing
         * activity or handler fails silently.
         */
        fun openInExternalApp(url: String) {
            try {
                if (url.startsWith("http").or(url.startsWith("https"))
                        .or(url.startsWith("ftp"))
                        .or(url.startsWith("rtsp"))
                ) {
                    return
                }

                val uri = url.toUri()
                val host = uri.host
                val scheme = uri.scheme
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                    val intent = Intent("android.intent.action.VIEW", uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    Router.getActivity()?.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }

        fun appendGoIndexParam(url: String): String {
            if (url.indexOf("goindex=true") > 0) return url
            return url + if (url.indexOf("?") > 0) "&goindex=true" else "?goindex=true"
        }

        /**
         * A URL lacking either host or scheme reports false without querying the package manager.
         */
        fun isAppAvailableFor(url: String): Boolean {
            val uri = url.toUri()
            val host = uri.host
            val scheme = uri.scheme
            var canStart = false
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                val intent = Intent("android.intent.action.VIEW", uri)
                val packageManager = Router.getActivity()?.packageManager
                // Only activities that accept the default category are counted.
                val resolveInfos = packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                canStart = resolveInfos?.size!! > 0
            }
            return canStart
        }

        /**
         * Stops for opaque URIs, or when the report parameter is absent, empty or "0"; otherwise
         * it walks every query parameter name and skips names whose value is null.
         */
        fun logQueryParams(loadUrl: String) {
            val uri = loadUrl.toUri()
            if (uri == null || !uri.isHierarchical) {
                return
            }

            val isReport = uri.getQueryParameter("report")
            if (isReport.isNullOrEmpty() || "0" == isReport) {
                return
            }

            val map = mutableMapOf<String, String>()
            val parameterNames = uri.queryParameterNames
            parameterNames?.let {
                for (key in parameterNames) {
                    key ?: continue
                    val value = uri.getQueryParameter(key) ?: continue
                    map[key] = value
                }
            }
        }
    }

    /**
     * Returns true when the WebView must not load the URL itself: empty or unparsable URLs, every
     * non-network scheme, and URLs loaded here. A pending handler's start or finish result is
     * returned as is.
     */
    private fun handleUrlLoading(url: String?, view: WebView?): Boolean {
        if (url.isNullOrEmpty()) {
            return true
        }

        var uri: Uri? = null
        try {
            uri = url.toUri()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (uri == null) {
            return true
        }

        if (!URLUtil.isNetworkUrl(url)) {
            // 非 http/https scheme
            val handler = pendingHandler
            // When a pending handler accepts the scheme and no app can resolve it, a short toast
            // is shown instead of opening anything.
            if (handler != null && handler.isAppScheme(url)) {
                if (!UrlUtils.isAppAvailableFor(url)) {
                    Toast.makeText(BaseApplication.getApp(), "您未安装微信，请先安装微信~", Toast.LENGTH_SHORT).show()
                    return true
                }
                UrlUtils.openInExternalApp(url)
                return true
            }

            // 其他非网络 scheme（如 file://、自定义 scheme），尝试交给外部 App
            try {
                if (UrlUtils.isAppAvailableFor(url)) {
                    UrlUtils.openInExternalApp(url)
                }
            } catch (e: Exception) {
            }
            // Every non-network URL is consumed here, even when no app takes it, so the WebView
            // never tries to load it.
            return true
        }

        // A new handler replaces any stored one.
        if (PendingUrlHandler.shouldStart(url)) {
            val handler = PendingUrlHandler()
            pendingHandler = handler
            return handler.start(url)
        }

        val handler = pendingHandler
        if (handler != null) {
            if (handler.matches(url)) {
                val result = handler.finish()
                pendingHandler = null
                return result
            }
            // URL 与待跳转不匹配，清理
            pendingHandler = null
        }

        // 普通网络 URL，加 goindex 参数后加载
        if (!loadInView()) {
            val loadUrl = UrlUtils.appendGoIndexParam(url)
            UrlUtils.logQueryParams(loadUrl)
            // The callback runs before loadUrl. Returning true stops the WebView from also loading
            // the original URL without the parameter.
            onLoadUrl.invoke(loadUrl)
            view?.loadUrl(loadUrl)
            return true
        }

        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        Log.e("wvjbtest", "shouldOverrideUrlLoading-WebResourceRequest-url:" + url)
        return handleUrlLoading(url, view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.e("wvjbtest", "shouldOverrideUrlLoading-url:" + url)
        return handleUrlLoading(url, view)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        delegate?.onPageFinished(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            delegate?.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        // From M on, the framework's default request-based onReceivedError calls this overload for
        // main-frame errors, so returning here keeps the delegate from getting each error twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        delegate?.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
        // Aborts any page whose certificate fails validation; the delegate is not consulted.
        handler?.cancel()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A non-null delegate response wins; otherwise the default result lets the WebView fetch
        // the resource itself.
        return delegate?.shouldInterceptRequest(view, request)
            ?: super.shouldInterceptRequest(view, request)
    }
}
