/*
 * Supplies the player screen's tab titles directly from the activity's tabTitles.
 */
package vb

import com.qw.lvd.databinding.ActivityPlayerBinding
import com.qw.lvd.ui.player.PlayerActivity

class ContentAdapter(private val activity: PlayerActivity, private val binding: ActivityPlayerBinding) {
    fun titles() = activity.tabTitles
}
