/*
 * Returns the adapter setup for ClassifyActivity's year row. It registers the Year item layout and
 * attaches the check callback and the tv_classify tap handler, both bound to the activity.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun YearActivitySetup(activity: ClassifyActivity): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Year>(R.layout.classify_type_item)
    onChecked(YearActivityCheckListener(this, activity))
    R.id.tv_classify.onClick(YearActivityClickListener(this, activity))
}
