/*
 * Binds the classify layout: four filter rows, a scroll container and a paged list. Every id is
 * looked up at construction, so the layout must hold all seven views even when a screen fills only
 * some of the rows.
 */
package com.qw.lvd.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.PageRefreshLayout
import com.gbaugk.xpy.R
import com.qw.lvd.weight.AutoScrollView

/** Shared by ClassifyActivity and ClassifyFragment; rows a screen leaves unset stay empty. */
class ClassifyBinding(private val rootView: View) : ViewBinding {
    val sv: AutoScrollView = rootView.findViewById(R.id.sv)
    val rvType: RecyclerView = rootView.findViewById(R.id.rv_type)
    val rvYear: RecyclerView = rootView.findViewById(R.id.rv_year)
    val rvRank: RecyclerView = rootView.findViewById(R.id.rv_rank)
    val rvLang: RecyclerView = rootView.findViewById(R.id.rv_lang)
    /**
     * ClassifyActivity never wires page, while ClassifyFragment runs its loads through page's
     * refresh.
     */
    val page: PageRefreshLayout = rootView.findViewById(R.id.page)
    val rvList: RecyclerView = rootView.findViewById(R.id.rv_list)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = ClassifyBinding(root)
    }
}
