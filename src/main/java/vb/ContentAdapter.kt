package vb

import com.qw.lvd.databinding.ActivityPlayerBinding
import com.qw.lvd.ui.player.PlayerActivity

/** The player screen's tab titles. */
class ContentAdapter(private val activity: PlayerActivity, private val binding: ActivityPlayerBinding) {
    fun titles() = activity.tabTitles
}
