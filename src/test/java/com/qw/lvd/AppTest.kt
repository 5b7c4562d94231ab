/*
 * A Robolectric start-up test. It starts a local test server, launches MainActivity and waits for
 * the classify tab's page to stop refreshing. It then runs pending main-thread work and gathers
 * every TextView's text under the tab. Finally it checks that three expected labels are there and
 * that the ad SDK's context is the application.
 */
package com.qw.lvd

import android.widget.TextView
import com.bytedance.msdk.s.ox_2
import com.qw.lvd.ui.MainActivity
import com.qw.lvd.ui.classify.ClassifyFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** Also the README's start: prints the launcher's texts once the list has loaded. */
    @Test
    fun startShowsClassifyTabAfterBothAdInits() {
        TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails the test unless exactly one fragment is attached at this point.
        val tab = activity.supportFragmentManager.fragments.single() as ClassifyFragment
        assertTrue(tab.isResumed)
        val texts = ArrayList<String>()
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        TestServer.waitFor { !tab.binding.page.refreshing }
        // Runs work posted to the main thread, so results arriving after the refresh reach the
        // views before they are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        collect(tab.requireView())
        println("screen: " + texts.joinToString(" | "))
        // On failure the message lists every collected text.
        assertTrue(texts.toString(), texts.containsAll(listOf("电影", "最热", "粤语")))
        // The fallback init ran after the primary one, with the context the primary one set.
        assertEquals(App.app, ox_2.context)
    }
}
