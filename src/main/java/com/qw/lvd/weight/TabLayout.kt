/*
 * Builds one clickable TextView per title from a ContentAdapter and switches a ViewPager2 on tap.
 * The two setters may run in either order, since the pager is read only when a tab is clicked.
 */
package com.qw.lvd.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import vb.ContentAdapter

/** A row of tab titles; a tap shows that page of the pager. */
class TabLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var pager: ViewPager2? = null

    fun setContentAdapter(adapter: ContentAdapter) {
        removeAllViews()
        adapter.titles().forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                setPadding(24, 16, 24, 16)
                setOnClickListener { pager?.currentItem = i }
            })
        }
    }

    fun setViewPager2(viewPager: ViewPager2) {
        pager = viewPager
    }
}
