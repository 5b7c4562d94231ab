/*
 * Builds the row tap handler for the more list, which opens the player for the tapped row's
 * Morevod.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.Morevod
import com.qw.lvd.ui.classify.MoreActivity

internal fun MoreActivityClickListener(activity: MoreActivity): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    activity.openPlayer(getModel<Morevod>())
}
