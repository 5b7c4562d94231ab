/*
 * Builds simple text-list popups on BasePopupView. ListPopup lays out one padded row per item and
 * reports the tapped index after closing. SourcePopup marks the current source with a leading dot,
 * and AdTipPopup offers two constant rows, of which only the first calls onConfirm. When the
 * context is a DetailsActivity, each popup reports its shown and closed states through
 * updateShowingState.
 */
package com.qw.lvd.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lvd.vd.bean.SourceBean
import com.lxj.xpopup.core.BasePopupView
import com.qw.lvd.ui.player.DetailsActivity

/** A popup of choices, one text each; a tap picks it and closes it. A details screen is told when it shows and ends. */
open class ListPopup(context: Context, private val items: List<String>, private val onPick: (Int) -> Unit) :
    BasePopupView(context) {
    val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override fun onCreate() {
        // Rows are built in onCreate, so items is read when the popup first creates its content.
        addView(list)
        items.forEachIndexed { i, item ->
            list.addView(TextView(context).apply {
                text = item
                setPadding(32, 24, 32, 24)
                // dismiss runs before onPick, so anything the pick opens starts after this popup
                // begins closing.
                setOnClickListener { dismiss(); onPick(i) }
            })
        }
    }

    override fun onShow() {
        (context as? DetailsActivity)?.updateShowingState(false, false, true)
    }

    override fun onDismiss() {
        (context as? DetailsActivity)?.updateShowingState(true, false, false)
    }
}

open class SourcePopup(context: Context, sources: List<SourceBean>, current: String, onPick: (Int) -> Unit) :
    ListPopup(context, sources.map { if (it.sourceName == current) "● ${it.sourceName}" else it.sourceName }, onPick)

class SourceRightPopup(context: Context, sources: List<SourceBean>, current: String, onPick: (Int) -> Unit) :
    SourcePopup(context, sources, current, onPick)

/** Asks to watch an ad to go on. */
class AdTipPopup(context: Context, onConfirm: () -> Unit) :
    ListPopup(context, listOf("观看广告解锁", "取消"), { if (it == 0) onConfirm() })
