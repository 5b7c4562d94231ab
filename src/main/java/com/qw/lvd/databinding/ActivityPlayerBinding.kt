/*
 * Binds the player layout's views by id at construction and adds one piece of state, the comment
 * text. The text is kept both in the comment field and in tvComment. setComment updates both at
 * once, while assigning the JvmField directly from Java leaves the view unchanged.
 */
package com.qw.lvd.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.gbaugk.xpy.R
import com.lvd.vd.help.player.VideoView
import com.qw.lvd.weight.TabLayout

class ActivityPlayerBinding(private val rootView: View) : ViewBinding {
    val status: View = rootView.findViewById(R.id.status)
    val videoView: VideoView = rootView.findViewById(R.id.video_view)
    val tabLayout: TabLayout = rootView.findViewById(R.id.tab_layout)
    val tvComment: TextView = rootView.findViewById(R.id.tv_comment)
    val frDm: FrameLayout = rootView.findViewById(R.id.fr_dm)
    val ivDanmu: ImageView = rootView.findViewById(R.id.iv_danmu)
    val tvDm: TextView = rootView.findViewById(R.id.tv_dm)
    val playerPager: ViewPager2 = rootView.findViewById(R.id.player_pager)
    @JvmField var comment = ""

    /**
     * Keeps the field and the visible text equal; an empty value clears the view.
     */
    fun setComment(value: String) {
        comment = value
        tvComment.text = value
    }

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = ActivityPlayerBinding(root)
    }
}
