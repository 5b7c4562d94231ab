/*
 * A plain dialog whose whole content is one padded line of text, built in code.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.widget.TextView

class LoadingDialog(context: Context, text: String, style: Int = 0) : Dialog(context) {
    init {
        setContentView(TextView(context).apply { this.text = text; setPadding(48, 48, 48, 48) })
    }
}
