/*
 * Handles a change in a type row's check state in ClassifyActivity. It stores the flag on the
 * model, sets filter.type to the model's type_name, asks the activity to refresh the filter, and
 * redraws the row.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun TypeActivityCheckListener(adapter: BindingAdapter, activity: ClassifyActivity)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Type>(position)
    model.checked = checked
    activity.filter.type = model.type_name
    activity.refreshFilter()
    model.notifyChange()
    Unit
}
