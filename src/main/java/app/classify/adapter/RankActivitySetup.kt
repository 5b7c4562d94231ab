/*
 * Builds the BindingAdapter setup for the rank list in ClassifyActivity. ClassifyType.Rank rows
 * use classify_rank_item, a tap on tv_classify asks for a check, and onChecked applies it.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyActivity

internal fun RankActivitySetup(activity: ClassifyActivity): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Rank>(R.layout.classify_rank_item)
    onChecked(RankActivityCheckListener(this, activity))
    R.id.tv_classify.onClick(RankActivityClickListener(this, activity))
}
