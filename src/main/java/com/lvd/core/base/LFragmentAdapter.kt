/*
 * Feeds a ViewPager2 from a list of fragments that setList replaces as a whole, after which every
 * page is redrawn. createFragment hands back the list's own instance rather than building a new
 * one.
 */
package com.lvd.core.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var list: List<Fragment> = emptyList()

    fun setList(fragments: List<Fragment>) {
        list = fragments
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun createFragment(position: Int) = list[position]
}
