/*
 * Builds the tap handler for a language item. Tapping an unchecked item asks the adapter to check
 * it at its bound position and scrolls the screen back to the top. Tapping an item that is already
 * checked does nothing.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun LangFragmentClickListener(adapter: BindingAdapter, fragment: ClassifyFragment): BindingAdapter.BindingViewHolder.(Int)->Unit = {
    if ( getModel<ClassifyType.Lang>().checked.not() ) {
        adapter.setChecked( bindingAdapterPosition, true )
        fragment.binding.sv.autoScrollToTop()
    }
}
