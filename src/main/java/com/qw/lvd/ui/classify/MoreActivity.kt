/*
 * Lists more videos. initViews sets up a vertical list with the tap handler. initData loads the
 * more path into it within the activity's lifecycle scope. A tap starts PlayerActivity with the
 * chosen video's id.
 */
package com.qw.lvd.ui.classify

import android.content.Intent
import app.classify.adapter.MoreActivitySetup
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gbaugk.xpy.R
import com.qw.lvd.base.BaseAndroidOPiPActivity
import com.qw.lvd.bean.Morevod
import com.qw.lvd.databinding.ActivityMoreBinding
import com.qw.lvd.ui.player.PlayerActivity
import scope.ScopeUtils

class MoreActivity : BaseAndroidOPiPActivity<ActivityMoreBinding>(R.layout.activity_more) {
    override fun initViews() {
        binding.rv.linear().setup(MoreActivitySetup(this))
    }

    override fun initData() {
        ScopeUtils.lifeScope(this) { binding.rv.models = vods("/shark/api.php?action=more") }
    }

    /**
     * vod_id is put as an Int extra under the key vodId.
     */
    fun openPlayer(vod: Morevod) = startActivity(Intent(this, PlayerActivity::class.java).putExtra("vodId", vod.vod_id))
}
