/*
 * Shows a GameWebView full screen and loads the "url" extra; with no extra the page stays blank.
 */
package com.qw.lvd.ui.web

import android.app.Activity
import android.os.Bundle
import com.qw.lvd.weight.GameWebView

class WebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(GameWebView(this).apply { intent.getStringExtra("url")?.let { loadUrl(it) } })
    }
}
