/*
 * Handles a change in a rank row's check state. It stores the flag on the row's model, copies the
 * model's type_name into the fragment's filter.rank, then redraws the row.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun RankFragmentCheckListener(adapter: BindingAdapter, fragment: ClassifyFragment)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Rank>(position)
    model.checked = checked
    fragment.filter.rank = model.type_name
    model.notifyChange()

}
