/*
 * Sends two feedback reports from PlayerActivity and checks that each reaches the server's
 * feedback list and ends with the "提交成功" toast. send opens the feedback panel, picks a type, fills
 * the input and submits. It then waits for feedback_input to leave the hierarchy, which shows the
 * panel has closed, before reading the server.
 */
package com.qw.lvd.ui.player

import android.widget.TextView
import com.gbaugk.xpy.R
import com.qw.lvd.TestServer
import com.qw.lvd.bean.Json
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.start() }
    }

    @Test
    fun sendsFeedback() {
        val act = DetailsTest.open(PlayerActivity::class.java, 1).get()
        fun view(id: Int) = act.findViewById<TextView>(id)
        fun send(type: Int, text: String, expected: String) {
            TestServer.waitFor { view(R.id.tv_feedback) != null }
            view(R.id.tv_feedback).performClick()
            view(type).performClick()
            view(R.id.feedback_input).text = text
            view(R.id.submit).performClick()
            TestServer.waitFor { view(R.id.feedback_input) == null }
            assertTrue(expected in Json.list<String>(TestServer.get("/shark/api.php?action=feedback"), "list"))
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        }
        // The text is trimmed and prefixed with the chosen type's label and a full-width colon: "
        // no sound  " becomes "播放卡顿：no sound". Empty text is still sent as the bare prefix
        // "片源错误：".
        send(R.id.rb_play, "  no sound  ", "播放卡顿：no sound")
        send(R.id.rb_source, "", "片源错误：")
    }
}
