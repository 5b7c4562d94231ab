/*
 * Builds the BindingAdapter setup for the rank list in ClassifyFragment. ClassifyType.Rank rows
 * use classify_rank_item, and the check and click listeners update the fragment's filter.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun RankFragmentSetup(fragment: ClassifyFragment): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Rank>(R.layout.classify_rank_item)
    onChecked(RankFragmentCheckListener(this, fragment))
    R.id.tv_classify.onClick(RankFragmentClickListener(this, fragment))
}
