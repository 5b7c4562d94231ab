/*
 * Binds a path label and a list by id, and keeps currentPath so that setting it also shows it in
 * tvPath.
 */
package com.qw.lvd.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gbaugk.xpy.R

class FragmentSystemBinding(private val rootView: View) : ViewBinding {
    val tvPath: TextView = rootView.findViewById(R.id.tv_path)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    var currentPath: String? = null
        set(value) {
            field = value
            tvPath.text = value
        }

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = FragmentSystemBinding(root)
    }
}
