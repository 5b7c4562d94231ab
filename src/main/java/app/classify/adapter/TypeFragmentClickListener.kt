/*
 * Handles a tap on a type row's label in ClassifyFragment. A row that is not checked gets checked
 * through the adapter, which fires the check listener, and the scroll view returns to the top.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun TypeFragmentClickListener(adapter: BindingAdapter, fragment: ClassifyFragment): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Type>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        fragment.binding.sv.autoScrollToTop()
    }
}
