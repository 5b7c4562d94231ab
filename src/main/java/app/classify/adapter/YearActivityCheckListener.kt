/*
 * Handles a change in a year row's check state in ClassifyActivity. It stores the flag on the
 * model, sets filter.year to the model's type_name, refreshes the activity's filter, then redraws
 * the row.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun YearActivityCheckListener(adapter: BindingAdapter, activity: ClassifyActivity)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Year>(position)
    model.checked = checked
    activity.filter.year = model.type_name
    activity.refreshFilter()
    model.notifyChange()
    Unit
}
