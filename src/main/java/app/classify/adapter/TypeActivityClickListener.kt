/*
 * Handles a tap on a type row's label in ClassifyActivity. A row that is not checked gets checked
 * through the adapter, which fires the check listener, and the scroll view scrolls to the top.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun TypeActivityClickListener(adapter: BindingAdapter, activity: ClassifyActivity): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Type>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        activity.binding.sv.autoScrollToTop()
    }
}
