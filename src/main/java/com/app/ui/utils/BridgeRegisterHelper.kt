/*
 * Connects a JavaScript-bridge WebView to native actions. registerHandler configures the WebView,
 * installs an AppWebViewClient and maps handler names to methods that receive page data and a
 * response callback. Those that answer use "1" for success and "0" for failure. setupChromeClient
 * routes page file inputs to a system chooser; the pending callback waits in filePathCallback
 * until the host passes its activity result to handleActivityResult. loadH5Page resolves the URL
 * and records a jump marker in jumpParamFound, which the web client reads. Both fields live in a
 * singleton, so every WebView using this object shares them.
 */
package com.app.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object BridgeRegisterHelper {

    /**
     * Lets handleActivityResult recognize results from openFileChooser.
     */
    private const val FILE_CHOOSER_REQUEST_CODE = 10000

    /**
     * Holds at most one pending chooser; a new request overwrites an unanswered one.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var jumpParamFound = false

    /**
     * Only progress is forwarded to originalClient; its other callbacks are not called through
     * this wrapper.
     */
    private class FileChooserChromeClient(
        private val fragment: Fragment,
        private val originalClient: WebChromeClient
    ) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            originalClient.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true commits the app to answering the callback, which happens in
            // handleActivityResult; the params' intent carries the page's accepted types.
            filePathCallback = callback
            val intent = fileChooserParams?.createIntent()
            openFileChooser(fragment, intent)
            return true
        }
    }

    fun registerHandler(webView: WVJBWebView, baseWebViewClient: WebViewClient?) {
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Replaces any current client; the lambda reads jumpParamFound at call time, so later
        // loadH5Page calls are seen.
        webView.webViewClient = AppWebViewClient(baseWebViewClient, { jumpParamFound }) {}

        webView.registerHandler("payByWX") { data, function -> handlePayByWx(data, function) }
        webView.registerHandler("goBack") { data, function -> handleGoBack(data, function) }
        webView.registerHandler("goAppPage") { data, function -> handleGoAppPage(data, function) }

        if (Build.VERSION.SDK_INT >= 26) {
            webView.settings.safeBrowsingEnabled = false
        }

        // setSafeBrowsingWhitelist exists only from API 27.
        if (Build.VERSION.SDK_INT >= 27) {
            WebView.setSafeBrowsingWhitelist(listOf("portal.example")) { success ->
                onSafeBrowsingResult(success)
            }
        }

        webView.registerHandler("pushUri") { data, function -> handlePushUri(data, function) }
        webView.registerHandler("copyText") { data, function -> handleCopyText(data, function) }
        webView.registerHandler("refreshAndClear") { data, function ->
            handleRefreshAndClear(webView, data, function)
        }
        webView.registerHandler("uploadBase64Img") { data, function ->
            handleUploadBase64Img(data, function)
        }
    }

    /**
     * Accepts a data URL or bare base64 and saves the image to the gallery; a null activity makes
     * !! throw, so the catch skips the toast and replies "0". "0" is sent only when an exception
     * is thrown.
     */
    private fun handleUploadBase64Img(
        data: Any,
        function: WVJBWebView.WVJBResponseCallback<Any>
    ) {
        try {
            Log.i("WebTag", "uploadBase64Img data=$data")
            val bitmap = decodeBase64Image(data.toString())
            // A null bitmap means the bytes were not an image; only a toast is shown.
            bitmap?.let {
                GalleryHelper.saveBitmapToGallery(
                    it,
                    BaseActivity.getActivityRef()!!
                )
            } ?: Toast.makeText(BaseActivity.getActivityRef(), "保存失败", Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
            BaseActivity.getActivityRef()?.let { Toast.makeText(it, "保存失败", Toast.LENGTH_SHORT).show() }
            function.onResult("0")
        }
    }

    /**
     * Reloads the page, then clears back history; any exception replies "0".
     */
    private fun handleRefreshAndClear(
        webView: WVJBWebView,
        data: Any?,
        function: WVJBWebView.WVJBResponseCallback<Any>
    ) {
        try {
            webView.reload()
            webView.clearHistory()
            function.onResult("1")
        } catch (_: Exception) {
            function.onResult("0")
        }
    }

    /**
     * Expects JSON such as {"text":"abc"}; a missing key replies "0", and a null activity makes
     * the cast to ClipboardManager throw, which also replies "0".
     */
    private fun handleCopyText(data: Any, function: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val json = JSONObject(data.toString())
            if (json.has("text")) {
                val copiedText = json.getString("text")
                val context = Router.getActivity()
                val clipboard = context?.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                val clip = ClipData.newPlainText("copyText", copiedText)
                clipboard.setPrimaryClip(clip)
                function.onResult("1")
            } else {
                function.onResult("0")
            }
        } catch (_: Exception) {
            function.onResult("0")
        }
    }

    /**
     * Keeps the text after the first comma, so "data:image/png;base64,AAAA" yields "AAAA"; with no
     * comma indexOf gives -1, so the whole string is used. Bad base64 throws, and bytes that are
     * not an image give null.
     */
    private fun decodeBase64Image(base64Image: String): Bitmap? {
        val pureBase64 = base64Image.substring(base64Image.indexOf(",") + 1)
        val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    private fun onSafeBrowsingResult(hitWhitelist: Boolean?) {
        // 处理安全浏览结果回调
    }

    /**
     * The fragment passed here starts the chooser, so its onActivityResult must forward to
     * handleActivityResult.
     */
    fun setupChromeClient(
        fragment: Fragment,
        webView: WVJBWebView,
        baseWebChromeClient: WebChromeClient
    ) {
        webView.webChromeClient = FileChooserChromeClient(fragment, baseWebChromeClient)
    }

    fun reloadWebView(webView: WVJBWebView?) {
        webView?.apply {
            clearHistory()
            reload()
        }
    }


    fun loadH5Page(webView: WVJBWebView, h5Url: String, arguments: Bundle?, isH5Mode: Boolean = true) {
        var target: String? = h5Url
        // An empty h5Url falls back to the "url" argument; if both are empty, the method returns
        // and jumpParamFound keeps its last value.
        if (TextUtils.isEmpty(target)) {
            target = arguments?.getString("url")
        }

        if (target.isNullOrEmpty()) {
            return
        }

        // Remember and strip the jump marker parameter from the url
        val containsJump = target.contains("jumpyket6=2")
        jumpParamFound = containsJump
        if (containsJump) {
            // "/p?jumpyket6=2&a=1" becomes "/p?a=1" through the plain replace, and
            // "/p?a=1&jumpyket6=2" or "/p?jumpyket6=2" lose the marker through the regex.
            target = Regex("&jumpyket6=2|\\?jumpyket6=2").replace(target.replace("?jumpyket6=2&", "?"), "")
        }

        // When isH5Mode is false nothing is loaded, but the query is still logged.
        if (isH5Mode) {
            webView.loadUrl(AppWebViewClient.appendGoIndexParam(target))
        }

        AppWebViewClient.logQueryParams(target)
    }

    private fun openFileChooser(fragment: Fragment, intent: Intent?) {
        // Used when the page gave no intent: any openable image.
        val chooserIntent = intent ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        fragment.startActivityForResult(
            Intent.createChooser(chooserIntent, "Image Chooser"),
            FILE_CHOOSER_REQUEST_CODE
        )
    }

    /**
     * Returns true for the chooser request code even when no callback is pending, so the caller
     * treats it as handled.
     */
    fun handleActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?): Boolean {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return false
        }

        val callback = filePathCallback ?: return true

        // A cancelled or failed pick answers null, which the WebView treats as no file chosen.
        if (resultCode == null || resultCode != Activity.RESULT_OK) {
            callback.onReceiveValue(null)
        } else {
            val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            // parseResult gives null when data is null; an empty array is passed instead.
            callback.onReceiveValue(result ?: emptyArray())
        }

        // Cleared so the next chooser starts fresh.
        filePathCallback = null
        return true
    }

    private fun handleGoBack(data: Any?, function: WVJBWebView.WVJBResponseCallback<Any>) {
        LogUtils.log("h5 click goBack out")
        Router.goBack()
    }


    private fun handleGoAppPage(data: Any?, function: WVJBWebView.WVJBResponseCallback<Any>) {
        LogUtils.log("jump page")
        // Pushes a fixed route whatever the page sends.
        Router.push("/module_flavors/jokeimage")
    }

    private fun handlePushUri(data: Any, function: WVJBWebView.WVJBResponseCallback<Any>) {
        kotlin.runCatching {
            // Expects JSON such as {"url":"..."}; a missing key or a parse error replies "0", and
            // success sends no reply.
            val json = JSONObject(data.toString())
            if (json.has("url")) {
                val uri = json.getString("url").toUri()
                Router.openUri(uri.toString())
            } else {
                function.onResult("0")
            }
        }.onFailure { throwable ->
            throwable.printStackTrace()
            function.onResult("0")
        }
    }

    private fun handlePayByWx(data: Any?, function: WVJBWebView.WVJBResponseCallback<Any>) {

    }

}
