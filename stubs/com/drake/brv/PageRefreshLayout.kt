// Stand-in for BRV's page refresh layout: a frame that runs its refresh block on refresh() and on pull.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PageRefreshLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var refresh: (PageRefreshLayout.() -> Unit)? = null
    var refreshing = false

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refresh = block
        return this
    }

    /** Starts a refresh, as a pull does. */
    fun refresh() {
        refreshing = true
        refresh?.invoke(this)
    }

    fun finish() {
        refreshing = false
    }
}
