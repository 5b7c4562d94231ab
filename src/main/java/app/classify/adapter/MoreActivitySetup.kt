/*
 * Builds the BindingAdapter setup for MoreActivity. Morevod rows use more_item, and a tap on the
 * item view goes to MoreActivityClickListener.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.Morevod
import com.qw.lvd.ui.classify.MoreActivity

internal fun MoreActivitySetup(activity: MoreActivity): BindingAdapter.(RecyclerView)->Unit = {
    addType<Morevod>(R.layout.more_item)
    R.id.item.onClick(MoreActivityClickListener(activity))
}
