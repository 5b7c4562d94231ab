package action

import android.view.View
import com.qw.lvd.ui.player.DetailsActivity

/** A click that runs a privileged action of the details screen. */
class ViewClickAction(private val action: Int, private val activity: DetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) = DetailsActivity.checkPrivilege(activity, action)
}
