/*
 * Binds the more-list layout by finding its one RecyclerView by id. bind is the static entry that
 * the base activity calls by reflection.
 */
package com.qw.lvd.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gbaugk.xpy.R

class ActivityMoreBinding(private val rootView: View) : ViewBinding {
    val rv: RecyclerView = rootView.findViewById(R.id.rv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = ActivityMoreBinding(root)
    }
}
