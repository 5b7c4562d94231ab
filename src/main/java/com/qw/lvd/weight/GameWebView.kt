/*
 * A WebView with JavaScript on that watches for downloads. handleMatchedUrl loads a page with a
 * flag set, and when that page finishes, onPageFinished posts DownloadScriptRunnable once and
 * clears the flag. Pages call back through the "AndroidDownloader" bridge, which either logs what
 * it gets or opens a download address in an outside app.
 */
package com.qw.lvd.weight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.web.DownloadScriptRunnable
import app.ui.web.WebDownloadListener
import logging.AppLog

class GameWebView(context: Context) : WebView(context) {
    @JvmField val urlKeywords = listOf("lanzou", "lanzn", "ilanzou")
    private var scriptPending = false

    init {
        settings.javaScriptEnabled = true
        setDownloadListener(WebDownloadListener(this))
        addJavascriptInterface(Bridge(), "AndroidDownloader")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (scriptPending) post(DownloadScriptRunnable(this@GameWebView))
                // Cleared on every finished page, so a flag set for one load does not fire on a
                // later one.
                scriptPending = false
            }
        }
    }

    /**
     * Only the path counts: the query is cut at the first '?' and case is ignored, so
     * "x/B.APK?v=1" matches.
     */
    fun isDownloadUrl(url: String) =
        listOf(".apk", ".zip", ".rar", ".7z", ".exe", ".dmg").any { url.substringBefore('?').endsWith(it, true) }

    /**
     * Exact match only, so a type with parameters such as "; charset" added, or null, does not
     * match.
     */
    fun isDownloadMimeType(mime: String?) =
        mime in listOf("application/vnd.android.package-archive", "application/octet-stream", "application/zip")

    fun handleMatchedUrl(url: String) {
        scriptPending = true
        loadUrl(url)
    }

    /**
     * A non-Activity context needs the new-task flag to start an activity. If no app can view the
     * URL, startActivity throws.
     */
    fun openExternally(url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })

    inner class Bridge {
        @JavascriptInterface fun log(msg: String) = AppLog.debug(msg)
        @JavascriptInterface fun reportHtml(html: String) = AppLog.debug("html: $html")
        @JavascriptInterface fun reportLinks(json: String) = AppLog.debug("links: $json")
        // Bridge calls arrive on a WebView background thread, so the launch is posted to the
        // view's UI thread.
        @JavascriptInterface fun processDownloadUrl(url: String) = post { openExternally(url) }
    }
}
