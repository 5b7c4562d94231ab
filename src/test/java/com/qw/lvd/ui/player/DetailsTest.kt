package com.qw.lvd.ui.player

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.gbaugk.xpy.R
import com.lvd.vd.bean.SourceBean
import com.qw.lvd.App
import com.qw.lvd.TestServer
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.ui.dialog.AdTipPopup
import common.Privilege
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import za.VideoDb

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }

        /** ObjectBox has no native library for Arm here: only then are these tests skipped. */
        fun assumeStore() = assumeTrue(runCatching { io.objectbox.BoxStore.getVersionNative() }.isSuccess)

        fun open(vodId: Int): ActivityController<DetailsActivity> {
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100000, 0) }
            val intent = Intent(App.app, DetailsActivity::class.java).putExtra("vodId", vodId)
            return Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
        }
    }

    private fun DetailsActivity.row(type: Class<*>): View {
        val i = sourceItems.indexOfFirst { type.isInstance(it) }
        binding.recyclerDetails.run { measure(0, 0); layout(0, 0, 1000, 4000) }
        return binding.recyclerDetails.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun loadsPlaysKeepsProgressAndRestores() {
        assumeStore()
        val controller = open(1)
        var activity = controller.get()
        TestServer.waitFor { activity.binding.videoView.url.isNotEmpty() }
        assertTrue(activity.sourceItems[0] is DetailsBean.Detail && activity.sourceItems[1] is SourceBean)
        assertEquals(4, activity.sourceItems.size)
        assertTrue(activity.binding.videoView.url.endsWith("/media/1-1.mp4"))
        assertEquals(3, activity.binding.videoView.playState)
        (activity.row(SourceBean::class.java).findViewById<LinearLayout>(R.id.ll_series)).getChildAt(2).performClick()
        TestServer.waitFor { activity.binding.videoView.url.endsWith("/media/1-3.mp4") }
        controller.pause()
        val record = VideoDb.recordBox().all.maxBy { it.createTime }
        assertEquals("第3集", record.seriesName)
        assertTrue(Math.abs(record.createTime - System.currentTimeMillis() / 1000) < 60)
        activity = open(1).get()
        assertEquals("第3集", activity.playModel.recordBean.seriesName)
        TestServer.waitFor { activity.binding.videoView.url.endsWith("/media/1-3.mp4") }
    }

    @Test
    fun replyIsGatedAndDownloadPlaysFromFile() {
        assumeStore()
        val activity = open(1).get()
        TestServer.waitFor { activity.sourceItems.size == 4 }
        Privilege.unlocked = false
        activity.binding.etReply.setText("locked")
        activity.binding.llReply.performClick()
        assertEquals("特权功能需解锁后使用", ShadowToast.getTextOfLatestToast())
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        assertTrue((0 until content.childCount).any { content.getChildAt(it) is AdTipPopup })
        assertEquals(2, activity.comments.size)

        Privilege.unlocked = true
        activity.binding.etReply.setText("nice")
        activity.binding.llReply.performClick()
        TestServer.waitFor { activity.comments.size == 3 }
        assertEquals("nice", (activity.sourceItems[2] as Comments.Comment).comment_content)
        assertTrue(TestServer.get("/shark/api.php?action=comments&vodId=1").contains("nice"))
        activity.binding.llReply.performClick()
        Thread.sleep(300)
        TestServer.waitFor { true }
        assertEquals(3, activity.comments.size)

        activity.row(DetailsBean.Detail::class.java).findViewById<View>(R.id.tv_download).performClick()
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.last()
        val boxes = ArrayList<View>().also { popup.findViewsWithText(it, "第2集", View.FIND_VIEWS_WITH_TEXT) }
        (boxes.single() as CheckBox).isChecked = true
        ArrayList<View>().also { popup.findViewsWithText(it, "下载", View.FIND_VIEWS_WITH_TEXT) }.last().performClick()
        TestServer.waitFor { VideoDb.findDownload(1, "第2集") != null }
        assertEquals("VIDEO:1-2.mp4", java.io.File(VideoDb.findDownload(1, "第2集")!!.localUrl).readText())
        activity.seriesModel.select(1)
        TestServer.waitFor { activity.binding.videoView.url.startsWith("file://") }
    }
}
