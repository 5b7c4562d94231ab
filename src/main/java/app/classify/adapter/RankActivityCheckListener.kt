/*
 * Builds the check callback for ClassifyActivity's rank row. It stores the check on the model,
 * copies the model's name into filter.rank, reloads the list at once through refreshFilter, then
 * notifies the model.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun RankActivityCheckListener(adapter: BindingAdapter, activity: ClassifyActivity)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Rank>(position)
    model.checked = checked
    activity.filter.rank = model.type_name
    activity.refreshFilter()
    model.notifyChange()
    Unit
}
