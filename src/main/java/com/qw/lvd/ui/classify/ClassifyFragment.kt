/*
 * Fragment form of the classify screen. The type, rank and language rows edit filter, and the list
 * loads through the page refresh layout. onViewCreated binds the view, fills each row with its
 * first choice checked, prepares the list, then registers the refresh action and runs it once.
 */
package com.qw.lvd.ui.classify

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.classify.adapter.LangFragmentSetup
import app.classify.adapter.RankFragmentSetup
import app.classify.adapter.TypeFragmentSetup
import com.drake.brv.utils.models
import com.gbaugk.xpy.R
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.databinding.ClassifyBinding
import scope.ScopeUtils

/** Checks only set the filter; the list reads it when it loads. */
class ClassifyFragment : Fragment(R.layout.classify) {
    lateinit var binding: ClassifyBinding
    val filter = Filter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first, since the tap handlers reach fragment.binding to scroll.
        binding = ClassifyBinding.bind(view)
        binding.rvType.choices(TypeFragmentSetup(this), R.array.types) { ClassifyType.Type(it) }
        binding.rvRank.choices(RankFragmentSetup(this), R.array.ranks) { ClassifyType.Rank(it) }
        binding.rvLang.choices(LangFragmentSetup(this), R.array.langs) { ClassifyType.Lang(it) }
        binding.rvList.vodList()
        // refresh() runs the first load at once, through pageScope. By then the language check
        // callback has already copied the first language into filter.
        binding.page.onRefresh { ScopeUtils.pageScope(this) { binding.rvList.models = vods(filter.url()) } }.refresh()
    }
}
