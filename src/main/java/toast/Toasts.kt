/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package toast

import android.widget.Toast
import com.qw.lvd.App

object Toasts {
    @JvmStatic fun show(message: CharSequence) = Toast.makeText(App.app, message, Toast.LENGTH_SHORT).show()
}
