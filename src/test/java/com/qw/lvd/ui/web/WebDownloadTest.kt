/*
 * Checks how the GameWebView in WebActivity routes downloads, reading the Robolectric shadow's
 * stored listener, client, last loaded URL and last evaluated script. A download from the first
 * host is loaded in the web view itself, and its file name is logged. After that page finishes, a
 * script naming AndroidDownloader runs, and no outside activity starts. An .apk link with a query,
 * a text/html link, and a URL passed to the Bridge must each start an ACTION_VIEW intent for the
 * same URL.
 */
package com.qw.lvd.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.qw.lvd.weight.GameWebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WebDownloadTest {
    @Test
    fun routesDownloads() {
        val act = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", "https://x.com/")).setup().get()
        val web = act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as GameWebView
        val sw = shadowOf(web)
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // opened idles the looper, then requires the next started activity to match an ACTION_VIEW
        // intent for that URL. filterEquals compares action, data, type, class and categories but
        // ignores extras.
        fun opened(url: String) = idle().also { assertTrue(Intent(Intent.ACTION_VIEW, Uri.parse(url)).filterEquals(shadowOf(act).nextStartedActivity)) }
        assertEquals("https://x.com/", sw.lastLoadedUrl)
        val a = "https://www.lanzoui.com/i0ab"
        // The file name comes quoted and contains a space in the Content-Disposition value, and
        // the log must show it unquoted as "a b.apk".
        sw.downloadListener.onDownloadStart(a, "UA", "attachment; filename=\"a b.apk\"", "application/octet-stream", 9)
        assertTrue(ShadowLog.getLogs().any { "a b.apk" in it.msg })
        assertEquals(a, sw.lastLoadedUrl)
        sw.webViewClient.onPageFinished(web, a)
        idle()
        assertTrue("AndroidDownloader" in sw.lastEvaluatedJavascript)
        // Loading inside the web view must not also hand the URL to another app.
        assertNull(shadowOf(act).nextStartedActivity)
        sw.downloadListener.onDownloadStart("https://x.com/f.apk?v=1", "UA", null, "text/plain", 9)
        opened("https://x.com/f.apk?v=1")
        sw.downloadListener.onDownloadStart("https://x.com/news", "UA", null, "text/html", 0)
        opened("https://x.com/news")
        (sw.getJavascriptInterface("AndroidDownloader") as GameWebView.Bridge).processDownloadUrl("https://x.com/f.zip")
        opened("https://x.com/f.zip")
    }
}
