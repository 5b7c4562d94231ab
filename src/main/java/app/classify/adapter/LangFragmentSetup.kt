/*
 * Builds the BindingAdapter setup for the language list in ClassifyFragment. ClassifyType.Lang
 * rows use classify_lang_item, and both check changes and taps on tv_classify go to their own
 * listeners.
 */
package app.classify.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.ui.classify.ClassifyFragment

internal fun LangFragmentSetup(fragment: ClassifyFragment): BindingAdapter.(RecyclerView)->Unit = {
    addType<ClassifyType.Lang>(R.layout.classify_lang_item)
    onChecked(LangFragmentCheckListener(this, fragment))
    R.id.tv_classify.onClick(LangFragmentClickListener(this, fragment))
}
