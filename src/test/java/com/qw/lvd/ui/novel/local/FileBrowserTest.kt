/*
 * Builds a temporary tree with books/ holding a.txt and b.txt, plus c.txt at the root. It opens
 * LocalActivity on that root and drives the SystemFragment list through entering a folder,
 * checking files and going back. rows idles the main looper and reads the text of each laid-out
 * child. tap reads rows first, so the list is laid out before its view holder is looked up.
 */
package com.qw.lvd.ui.novel.local

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import java.io.File
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileBrowserTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun browsesChecksAndGoesBack() {
        val books = tmp.newFolder("books")
        File(books, "a.txt").createNewFile()
        File(books, "b.txt").createNewFile()
        tmp.newFile("c.txt")
        val act = Robolectric.buildActivity(LocalActivity::class.java, Intent().putExtra("path", tmp.root.path)).setup().get()
        val f = act.supportFragmentManager.fragments[0] as SystemFragment
        val rv = f.binding.recyclerView
        fun rows() = shadowOf(Looper.getMainLooper()).idle().let { (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text.toString() } }
        fun tap(i: Int) = rows().also { rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
        assertEquals(listOf("books", "c.txt"), rows())
        tap(0)
        assertEquals(listOf("a.txt", "b.txt"), rows())
        assertEquals(books.path, f.binding.tvPath.text)
        // Tapping a.txt twice checks it and then unchecks it, and tapping b.txt checks it, so only
        // b.txt ends up with the "✓ " prefix.
        tap(0); tap(0); tap(1)
        assertEquals(listOf("a.txt", "✓ b.txt"), rows())
        // Back returns to the root listing and path instead of closing the activity.
        act.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("books", "c.txt"), rows())
        assertEquals(tmp.root.path, f.binding.tvPath.text)
    }
}
