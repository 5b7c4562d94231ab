/*
 * Handles a tap on a rank row's label. If the row is not yet checked, the adapter checks it, which
 * fires the onChecked listener, and the fragment's scroll view goes back to the top.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun RankFragmentClickListener(adapter: BindingAdapter, fragment: ClassifyFragment): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Rank>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        fragment.binding.sv.autoScrollToTop()
    }
}
