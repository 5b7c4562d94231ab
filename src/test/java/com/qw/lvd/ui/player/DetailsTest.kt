/*
 * Robolectric tests of DetailsActivity: loading a title, switching episodes, saving and restoring
 * the watch record, playing from a source with players, the privilege gate on replies, and
 * downloading an episode and then playing it from the file. open gives each built activity a vodId
 * extra. row lays out the details list and returns the first row whose model has a given class.
 * FeedbackTest and PlayerTest reuse open for PlayerActivity.
 */
package com.qw.lvd.ui.player

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.gbaugk.xpy.R
import com.qw.lvd.App
import com.qw.lvd.TestServer
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.ui.dialog.AdTipPopup
import com.lvd.vd.bean.SourceBean
import common.Privilege
import org.junit.Assert.*
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import za.VideoDb

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.start() }

        /** ObjectBox has no native library for Arm here: only there are the store's tests skipped. */
        fun assumeStore() = assumeTrue(runCatching { io.objectbox.BoxStore.getVersionNative() }.isSuccess)

        /**
         * The also block runs before setup(), so the store check can skip the test before
         * onCreate. Every ShadowMediaPlayer source also reports a 100000 ms duration with no
         * preparation delay by the time the activity starts playing.
         */
        fun <A : android.app.Activity> open(type: Class<A>, vodId: Int) = Robolectric.buildActivity(type, Intent(App.app, type).putExtra("vodId", vodId)).also {
            assumeStore()
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100000, 0) }
        }.setup()
    }

    private fun DetailsActivity.url() = binding.videoView.url

    private fun DetailsActivity.row(type: Class<*>): View = binding.recyclerDetails.run {
        // Without a measure and layout pass the RecyclerView has no children, so
        // findViewHolderForAdapterPosition would give null. When no model has the class,
        // indexOfFirst gives -1 and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 4000)
        findViewHolderForAdapterPosition(sourceItems.indexOfFirst { type.isInstance(it) })!!.itemView
    }

    @Test
    fun loadsPlaysKeepsProgressAndRestores() {
        val controller = open(DetailsActivity::class.java, 1)
        var a = controller.get()
        // Both the video address and the danmaku items arrive asynchronously, so the test waits
        // for both before checking either.
        TestServer.waitFor { a.url().isNotEmpty() && a.controller.danmuView!!.items.isNotEmpty() }
        // Vod 1 must give, in order, its detail, one source and two comments.
        assertEquals(listOf(DetailsBean.Detail::class, SourceBean::class, Comments.Comment::class, Comments.Comment::class), a.sourceItems.map { it::class })
        assertTrue(a.url().endsWith("/media/1-1.mp4") && a.binding.videoView.playState == 3)
        assertEquals(listOf("好看", "开始了"), a.controller.danmuView!!.items)
        // Child 2 of ll_series is the third episode, so playback must switch from 1-1.mp4 to
        // 1-3.mp4.
        a.row(SourceBean::class.java).findViewById<LinearLayout>(R.id.ll_series).getChildAt(2).performClick()
        TestServer.waitFor { a.url().endsWith("/media/1-3.mp4") }
        // Pausing the activity is expected to write the watch record. The newest record by
        // createTime must name "第3集", and its createTime is compared in seconds, as
        // currentTimeMillis / 1000, within 60 s of now.
        controller.pause()
        val record = VideoDb.recordBox().all.maxBy { it.createTime }
        assertEquals("第3集", record.seriesName)
        assertTrue(Math.abs(record.createTime - System.currentTimeMillis() / 1000) < 60)
        // A fresh activity for the same vodId must restore that record and resume on the third
        // episode's file.
        a = open(DetailsActivity::class.java, 1).get()
        assertEquals("第3集", a.playModel.recordBean.seriesName)
        TestServer.waitFor { a.url().endsWith("/media/1-3.mp4") }
    }

    @Test
    fun sourceWithPlayersPlaysItsEpisode() {
        // Waits for the app config to finish loading before vod 2 opens, so the activity sees it
        // from the start. Vod 2 must then play the address "x1" as it is.
        config.AppConfig.load().join()
        val a = open(DetailsActivity::class.java, 2).get()
        TestServer.waitFor { a.url() == "x1" }
    }

    @Test
    fun replyIsGatedAndDownloadPlaysFromFile() {
        val a = open(DetailsActivity::class.java, 1).get()
        TestServer.waitFor { a.sourceItems.size == 4 }
        // With the privilege locked, a reply must only raise the toast and add an AdTipPopup as
        // the last child of the content view, leaving the comment count at 2.
        Privilege.unlocked = false
        a.binding.etReply.setText("locked")
        a.binding.llReply.performClick()
        assertEquals("特权功能需解锁后使用", ShadowToast.getTextOfLatestToast())
        val content = a.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(content.childCount - 1) is AdTipPopup)
        assertEquals(2, a.comments.size)

        // Once unlocked, the reply must reach the server and appear at sourceItems[2], right after
        // the detail and source rows and ahead of the older comments.
        Privilege.unlocked = true
        a.binding.etReply.setText("nice")
        a.binding.llReply.performClick()
        TestServer.waitFor { a.comments.size == 3 }
        assertEquals("nice", (a.sourceItems[2] as Comments.Comment).comment_content)
        assertTrue("nice" in TestServer.get("/shark/api.php?action=comments&vodId=1"))
        a.binding.llReply.performClick()
        TestServer.waitFor { true }
        assertEquals(3, a.comments.size)

        // The download popup is added last to the content view. find takes the last view showing
        // the text, so it targets that popup's own checkbox and button.
        a.row(DetailsBean.Detail::class.java).findViewById<View>(R.id.tv_download).performClick()
        val popup = content.getChildAt(content.childCount - 1)
        fun find(text: String) = ArrayList<View>().also { popup.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.last()
        (find("第2集") as CheckBox).isChecked = true
        find("下载").performClick()
        TestServer.waitFor { VideoDb.findDownload(1, "第2集") != null }
        // The file saved for "第2集" must hold exactly what the server serves for 1-2.mp4.
        assertEquals("VIDEO:1-2.mp4", java.io.File(VideoDb.findDownload(1, "第2集")!!.localUrl).readText())
        // Index 1 is "第2集". The first select must play the downloaded file, and a second select of
        // the same episode must switch back to the network address.
        a.seriesModel.select(1)
        TestServer.waitFor { a.url().startsWith("file://") }
        a.seriesModel.select(1)
        TestServer.waitFor { a.url().endsWith("/media/1-2.mp4") }
    }
}
