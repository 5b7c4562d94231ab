/*
 * Server models for the details screen. Detail is one video together with its sources. Comments
 * holds a total count plus the comment rows, and each row draws itself into tv_content.
 */
package com.qw.lvd.bean

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.gbaugk.xpy.R
import com.lvd.vd.bean.SourceBean

class DetailsBean {
    /** A video as the server gives it; sourceName is the source shown on the details screen. */
    data class Detail(
        var vod_id: Int = 0,
        var vod_name: String = "",
        var vod_content: String = "",
        var type: String = "",
        var sources: List<SourceBean> = emptyList(),
        var sourceName: String = ""
    ) {
        /**
         * True only when type equals the constant label exactly; any other text, including empty,
         * gives false.
         */
        fun isShort() = type == "短剧"
    }
}

/**
 * comment_count is read from the server and is not derived from list.
 */
data class Comments(var comment_count: Int = 0, var list: List<Comment> = emptyList()) {
    data class Comment(
        var comment_content: String = "",
        var comment_time: Long = 0,
        var user_name: String = ""
    ) : ItemBind {
        override fun onBind(holder: BindingAdapter.BindingViewHolder) {
            // An empty user_name is replaced by a constant fallback name; comment_time is not
            // shown.
            holder.findView<TextView>(R.id.tv_content).text = "${user_name.ifEmpty { "我" }}：$comment_content"
        }
    }
}
