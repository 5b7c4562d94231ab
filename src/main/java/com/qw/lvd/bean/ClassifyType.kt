/*
 * Models one choice in a filter row. Each subclass is a separate row kind that its own adapter
 * registers, but all of them share one binding. onBind shows the name and picks the text colour
 * from checked. The check callbacks change checked and then call notifyChange.
 */
package com.qw.lvd.bean

import android.widget.TextView
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.gbaugk.xpy.R

sealed class ClassifyType(var type_name: String, var checked: Boolean = false) : BaseObservable(), ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val tv = holder.findView<TextView>(R.id.tv_classify)
        tv.text = type_name
        // Checked items use the checked colour and all others the normal text colour.
        tv.setTextColor(tv.context.getColor(if (checked) R.color.checked else R.color.text))
    }

    class Lang(name: String) : ClassifyType(name)
    class Rank(name: String) : ClassifyType(name)
    class Type(name: String) : ClassifyType(name)
    class Year(name: String) : ClassifyType(name)
}
