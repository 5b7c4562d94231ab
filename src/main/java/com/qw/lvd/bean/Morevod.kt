/*
 * One video in a list row. vod_id is the value the player screen is opened with, and the row shows
 * the name and remarks separated by two spaces.
 */
package com.qw.lvd.bean

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.gbaugk.xpy.R

data class Morevod(val vod_id: Int = 0, val vod_name: String = "", val vod_pic: String = "", val vod_remarks: String = "") : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.item).text = "$vod_name  $vod_remarks"
    }
}
