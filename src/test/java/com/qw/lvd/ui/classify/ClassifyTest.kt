/*
 * Robolectric tests of the classify screens, run against the test server. They tap filter rows in
 * ClassifyActivity and in the ClassifyFragment that MainActivity hosts. They check the filter
 * fields and the single checked item in each row, and compare the shown list with the server's
 * answer to the same query, built independently by served. moreList opens MoreActivity and checks
 * its second row and the PlayerActivity intent that row starts.
 */
package com.qw.lvd.ui.classify

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.gbaugk.xpy.R
import com.qw.lvd.TestServer
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.bean.Json
import com.qw.lvd.bean.Morevod
import com.qw.lvd.ui.MainActivity
import com.qw.lvd.ui.player.PlayerActivity
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassifyTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { TestServer.start() }
    }

    /**
     * Gives null while the list has no models yet, so a waitFor comparing it with a served list
     * keeps polling instead of failing.
     */
    private fun names(rv: RecyclerView) = rv.models?.map { (it as Morevod).vod_name }

    /** The server's answer to a list query built here, not by the app. */
    private fun served(vararg q: Pair<String, String>) = Json.list<Morevod>(TestServer.get("/shark/api.php?action=list" +
        q.joinToString("") { "&${it.first}=" + URLEncoder.encode(it.second, "UTF-8") }), "list").map { it.vod_name }

    /**
     * Waits until the RecyclerView has a view holder for that position, because taps made before
     * the adapter lays the row out would find nothing to click.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        TestServer.waitFor { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun tap(rv: RecyclerView, i: Int) = row(rv, i).findViewById<View>(R.id.tv_classify).performClick()

    @Test fun classifyActivity() {
        val a = Robolectric.buildActivity(ClassifyActivity::class.java).setup().get()
        val b = a.binding
        val f = a.filter
        // The third entry repeats the second tap on year position 2 and expects the same "电影 2023"
        // filter, so tapping an already checked item must leave it checked and the query
        // unchanged.
        for ((rv, i, want) in listOf(Triple(b.rvType, 1, "电影 全部"), Triple(b.rvYear, 2, "电影 2023"), Triple(b.rvYear, 2, "电影 2023"))) {
            tap(rv, i)
            // Rank is never tapped here, so it keeps "最新" throughout, while type becomes "电影" and
            // year becomes "全部" and then "2023".
            assertEquals("$want 最新", "${f.type} ${f.year} ${f.rank}")
            // single throws unless exactly one ClassifyType in each of the type, year and rank
            // rows is checked, and that item's name must equal the matching filter field.
            assertEquals(listOf(f.type, f.year, f.rank), listOf(b.rvType, b.rvYear, b.rvRank).map { rv ->
                rv.models!!.map { it as ClassifyType }.single { it.checked }.type_name })
            val list = served("type" to f.type, "year" to f.year, "rank" to f.rank)
            // The list loads asynchronously, so this polls until the shown names equal the
            // server's answer for the current filter.
            TestServer.waitFor { names(b.rvList) == list }
        }
    }

    @Test fun classifyTab() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.fragments.single() as ClassifyFragment
        val b = c.binding
        // Lets the first load finish before tapping, so its result cannot land after the refresh
        // that each step checks.
        TestServer.waitFor { !b.page.refreshing }
        for ((rv, i) in listOf(b.rvRank to 1, b.rvLang to 2)) {
            tap(rv, i)
            // Refreshes by hand and waits for refreshing to clear, then expects the list to match
            // the server's answer for the fragment's current rank and lang.
            b.page.refresh()
            TestServer.waitFor { !b.page.refreshing }
            assertEquals(served("rank" to c.filter.rank, "lang" to c.filter.lang), names(b.rvList))
        }
        // Type is never tapped and stays "全部", while rank position 1 gives "最热" and lang position
        // 2 gives "粤语".
        assertEquals("全部 最热 粤语", c.filter.run { "$type $rank $lang" })
    }

    @Test fun moreList() {
        val a = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // Expects exactly two models, and row 1, the second, is the one checked and tapped below.
        TestServer.waitFor { a.binding.rv.models?.size == 2 }
        val item = row(a.binding.rv, 1) as TextView
        assertEquals("星河记  更新至2集", item.text.toString())
        item.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // getIntExtra defaults to 0 when the extra is missing, so a started intent without vodId
        // fails this check, and the second row must carry id 2.
        assertEquals(2, intent.getIntExtra("vodId", 0))
    }
}
