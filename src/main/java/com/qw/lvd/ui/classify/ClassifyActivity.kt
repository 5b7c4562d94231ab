/*
 * Shows type, year and rank rows above a result list. filter holds the current choices, which
 * Filter.url turns into the request path. The rank check callback calls refreshFilter, and load
 * holds the running request so that a newer one replaces it.
 */
package com.qw.lvd.ui.classify

import app.classify.adapter.RankActivitySetup
import app.classify.adapter.TypeActivitySetup
import app.classify.adapter.YearActivitySetup
import com.drake.brv.utils.models
import com.drake.net.scope.NetCoroutineScope
import com.gbaugk.xpy.R
import com.qw.lvd.base.BaseAndroidOPiPActivity
import com.qw.lvd.bean.ClassifyType
import com.qw.lvd.databinding.ClassifyBinding
import scope.ScopeUtils

class ClassifyActivity : BaseAndroidOPiPActivity<ClassifyBinding>(R.layout.classify) {
    val filter = Filter()
    private var load: NetCoroutineScope? = null

    override fun initViews() {
        // The list is set up first because choices checks each row's first item, and for the rank
        // row that runs refreshFilter, which writes to this list.
        binding.rvList.vodList()
        binding.rvType.choices(TypeActivitySetup(this), R.array.types) { ClassifyType.Type(it) }
        binding.rvYear.choices(YearActivitySetup(this), R.array.years) { ClassifyType.Year(it) }
        binding.rvRank.choices(RankActivitySetup(this), R.array.ranks) { ClassifyType.Rank(it) }
    }

    /** Loads the list for the filter; a load still running is dropped. */
    fun refreshFilter() {
        // Cancelling the previous request keeps a slow older reply from overwriting newer results.
        load?.cancel(null)
        load = ScopeUtils.scopeNet { binding.rvList.models = vods(filter.url()) }
    }
}
