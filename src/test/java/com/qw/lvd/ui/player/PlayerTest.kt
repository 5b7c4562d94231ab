/*
 * Robolectric tests of PlayerActivity on vod 2. open loads the app config first and returns only
 * once an .m3u8 address is set. The first test walks the address chain from parser, to the
 * server's parse endpoint, to the next source, to failure. The second drives the controller
 * listener for progress saving, then covers danmaku toggling and sending, the source popups in
 * portrait and landscape, and the comment count. popups lists the children of the content root,
 * where shown popups are added.
 */
package com.qw.lvd.ui.player

import android.view.View
import android.view.ViewGroup
import app.ads.util.UserSession
import com.gbaugk.xpy.R
import com.qw.lvd.TestServer
import com.qw.lvd.bean.UserInfo
import com.qw.lvd.ui.dialog.SourcePopup
import com.qw.lvd.ui.dialog.SourceRightPopup
import com.qw.lvd.ui.mine.register.LoginActivity
import com.qw.lvd.ui.player.dialog.SendDmPopup
import config.AppConfig
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import za.VideoDb

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.start() }
    }

    private fun open(): PlayerActivity {
        AppConfig.load().join()
        val activity = DetailsTest.open(PlayerActivity::class.java, 2).get()
        TestServer.waitFor { activity.binding.videoView.url.endsWith(".m3u8") }
        return activity
    }

    private fun PlayerActivity.popups() = findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    @Test
    fun parsesWithFallbacksThenNextSourceThenFails() {
        val activity = open()
        val view = activity.binding.videoView
        // The first parser answers a non-http title, so the server's parse endpoint gives the address.
        assertTrue(view.url.endsWith("/media/x1.m3u8"))
        // The parser's User-Agent must be carried as the only header for the parsed address.
        assertEquals(mapOf("User-Agent" to "LvdParser"), view.headers)
        // Setting play state -1 must move playback to the next source, 2-1.mp4. Doing it again
        // must leave -1 in place, because no source remains.
        view.setPlayState(-1)
        TestServer.waitFor { view.url.endsWith("/media/2-1.mp4") }
        view.setPlayState(-1)
        assertEquals(-1, view.playState)
    }

    @Test
    fun controlsProgressDanmuSourcesAndComments() {
        val activity = open()
        val listener = activity.getVideoController().listener!!
        val record = viewmodel.ViewModels.get(activity, PlayModel::class.java).recordBean
        record.videoCurPos = 10000
        // Starting from 10000, a report of 12000 (2000 ms ahead) must not be stored, while 13001
        // (3001 ms ahead) must reach both the record and the database row.
        listener.onProgress(12000)
        assertEquals(10000, record.videoCurPos)
        listener.onProgress(13001)
        assertEquals(13001L, VideoDb.recordBox().get(record.id).videoCurPos)

        // Tapping frDm hides the send-danmaku button and shows the closed icon, and a second tap
        // shows the button again.
        activity.binding.frDm.performClick()
        assertEquals(View.INVISIBLE, activity.binding.tvDm.visibility)
        assertEquals(R.mipmap.iv_dm_close, shadowOf(activity.binding.ivDanmu.drawable).createdFromResId)
        activity.binding.frDm.performClick()
        assertEquals(View.VISIBLE, activity.binding.tvDm.visibility)

        // A default UserInfo counts as logged out, so sending danmaku must open LoginActivity.
        // With user "7" it must show SendDmPopup instead.
        UserSession.user = UserInfo()
        activity.binding.tvDm.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        UserSession.user = UserInfo("7")
        activity.binding.tvDm.performClick()
        assertTrue(activity.popups().any { it is SendDmPopup })

        listener.onShowSource()
        assertTrue(activity.popups().last() is SourcePopup)
        // In landscape, onShowSource must show SourceRightPopup instead of SourcePopup, and its
        // row 1 must switch playback to the first episode of the second source.
        RuntimeEnvironment.setQualifiers("+land")
        listener.onShowSource()
        val popup = activity.popups().last() as SourceRightPopup
        popup.list.getChildAt(1).performClick()
        TestServer.waitFor { activity.binding.videoView.url.endsWith("/media/2-1.mp4") }
        // The server's count; the comments come before the parsed address plays.
        assertEquals("1", activity.binding.comment)
    }
}
