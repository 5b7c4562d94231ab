/*
 * Handles a change in a type row's check state in ClassifyFragment. It records the flag on the
 * model, sets the fragment's filter.type to the model's type_name, and redraws the row. It does
 * not refresh the filter.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun TypeFragmentCheckListener(adapter: BindingAdapter, fragment: ClassifyFragment)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Type>(position)
    model.checked = checked
    fragment.filter.type = model.type_name
    model.notifyChange()
    Unit
}
