/*
 * Gives every passed view the same click listener; with no views it does nothing.
 */
package click

import android.view.View

object ClickUtils {
    @JvmStatic fun setClick(listener: View.OnClickListener, vararg views: View) = views.forEach { it.setOnClickListener(listener) }
}
