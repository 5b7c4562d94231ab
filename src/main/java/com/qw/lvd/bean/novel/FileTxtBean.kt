/*
 * One file row showing the file name, with a check mark in front when fileCheck is true. A null
 * mFile makes the row read "null".
 */
package com.qw.lvd.bean.novel

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.gbaugk.xpy.R
import java.io.File

class FileTxtBean(var mFile: File?, var isLocal: Boolean = false, var fileCheck: Boolean = false) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.item).text = (if (fileCheck) "✓ " else "") + mFile?.name
    }
}
