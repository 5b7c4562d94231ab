/*
 * A ScrollView with one call that smoothly animates back to the top-left corner.
 */
package com.qw.lvd.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class AutoScrollView(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    fun autoScrollToTop() = smoothScrollTo(0, 0)
}
