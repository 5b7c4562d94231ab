/*
 * Forwards a tap on any view to DetailsActivity.checkPrivilege, passing the action code and
 * activity given at construction.
 */
package action

import android.view.View
import com.qw.lvd.ui.player.DetailsActivity

class ViewClickAction(private val action: Int, private val activity: DetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) = DetailsActivity.checkPrivilege(activity, action)
}
