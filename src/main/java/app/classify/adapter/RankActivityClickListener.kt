/*
 * Builds the tap handler for a rank item. Only an unchecked item reacts: it is checked at its
 * bound position through the adapter, and the screen scrolls to the top.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun RankActivityClickListener(adapter: BindingAdapter, activity: ClassifyActivity): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Rank>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        activity.binding.sv.autoScrollToTop()
    }
}
