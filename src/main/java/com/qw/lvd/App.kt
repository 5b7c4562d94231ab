/*
 * Sets up process-wide state at launch in this order: the static app reference, logging, the
 * server host, the video database under filesDir, the app config, and finally
 * AdRequestHelper.initAds.
 */
package com.qw.lvd

import android.app.Application
import app.ads.util.AdRequestHelper
import com.bytedance.msdk.core.no.no
import com.bytedance.msdk.d.s_2
import com.bytedance.msdk.s.p_2
import com.gbaugk.xpy.R
import config.AppConfig
import logging.AppLog
import net.RequestSession
import za.VideoDb

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
        AppLog.init(3)
        // A server.url system property, when present, overrides the bundled server_url string;
        // either way the host is set before the later setup steps.
        RequestSession.host = System.getProperty("server.url") ?: getString(R.string.server_url)
        VideoDb.init(filesDir)
        AppConfig.load()
        AdRequestHelper.initAds(p_2(this), null, no(), s_2(), HashMap<Any, Any>(), p_2(this), HashMap<Any, Any>())
    }

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before that throws.
         */
        lateinit var app: App
    }
}
