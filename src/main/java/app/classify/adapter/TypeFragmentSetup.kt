/*
 * Returns the adapter setup for the fragment's type row. It registers the Type item layout, then
 * attaches the check callback and a tap handler on each item's tv_classify view, both bound to the
 * fragment.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun TypeFragmentSetup(fragment: ClassifyFragment): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Type>(R.layout.classify_type_item)
    onChecked(TypeFragmentCheckListener(this, fragment))
    R.id.tv_classify.onClick(TypeFragmentClickListener(this, fragment))
}
