package com.hs.aichuxd

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** An agreement page opened from About: shows the `url` it was started with. */
class AcxdPolicyWebAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            // Keeps followed links inside this WebView instead of handing them to a browser.
            webViewClient = WebViewClient()
            // With no "url" extra, an empty URL is loaded.
            loadUrl(intent.getStringExtra("url") ?: "")
        })
    }
}
