/*
 * Shows the url it was opened with in a WebView created in code, with no layout file, and returns
 * that WebView as the fragment's view.
 */
package com.hs.aichuxd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.ui.utils.BaseFragment

/** An agreement page: shows the `url` it was opened with. */
class AcxdPolicyWebFgm : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // A WebViewClient makes links open inside this WebView rather than in another app.
            webViewClient = WebViewClient()
            loadUrl(arguments?.getString("url") ?: "")
        }
}
