/*
 * Builds the BindingAdapter setup for the type list in ClassifyActivity. ClassifyType.Type rows
 * use classify_type_item, a tap on tv_classify asks for a check, and onChecked updates
 * filter.type.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun TypeActivitySetup(activity: ClassifyActivity): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Type>(R.layout.classify_type_item)
    onChecked(TypeActivityCheckListener(this, activity))
    R.id.tv_classify.onClick(TypeActivityClickListener(this, activity))
}
