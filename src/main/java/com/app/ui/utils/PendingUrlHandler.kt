package com.app.ui.utils

import androidx.core.net.toUri

/**
 * One payment in the web view: a page that names a `redirect_url` hands off to the WeChat app
 * through a weixin:// link, and the next page that opens the redirect url ends it.
 */
class PendingUrlHandler {
    private var redirectUrl: String? = null

    companion object {
        /**
         * True only when the query names redirect_url. Other pages load normally.
         */
        fun shouldStart(url: String): Boolean = url.toUri().getQueryParameter("redirect_url") != null
    }

    /** The payment page itself loads in the view. */
    fun start(url: String): Boolean {
        // Replaces any earlier pending redirect. Returning false lets the web view load the page.
        redirectUrl = url.toUri().getQueryParameter("redirect_url")
        return false
    }

    /**
     * A prefix match, so a return page with extra query text still matches. False when no payment
     * is pending.
     */
    fun matches(url: String): Boolean = redirectUrl?.let { url.startsWith(it) } ?: false

    /** The return page loads in the view as well. */
    fun finish(): Boolean = false

    fun isAppScheme(url: String): Boolean = url.startsWith("weixin://")
}
