/*
 * Handles a tap on a year row's label in ClassifyActivity. Only a row that is not checked gets
 * checked through the adapter, which fires the check listener, and then the scroll view scrolls to
 * the top.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun YearActivityClickListener(adapter: BindingAdapter, activity: ClassifyActivity): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Year>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        activity.binding.sv.autoScrollToTop()
    }
}
