/*
 * Builds the check callback for the fragment's language row. It stores the checked state on the
 * row's model, copies that model's name into fragment.filter.lang and notifies the model. It does
 * not reload the list.
 */
package app.classify.adapter

import com.drake.brv.BindingAdapter
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun LangFragmentCheckListener(adapter: BindingAdapter, fragment: ClassifyFragment)  = { position: Int, checked: Boolean, allChecked: Boolean ->
    val model = adapter.getModel<ClassifyType.Lang>(position)
    model.checked = checked
    fragment.filter.lang = model.type_name
    model.notifyChange()
    Unit
}
