// Stand-in for the permission library: asks for the listed permissions and answers whether all are granted.
package d8

import android.app.Activity
import android.content.pm.PackageManager

class c0_2(private val activity: Activity) {
    private val permissions = ArrayList<String>()
    var c: Any? = null

    fun b(permission: String) {
        permissions += permission
    }

    fun c(callback: (Boolean) -> Unit) {
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) activity.requestPermissions(missing.toTypedArray(), 4)
        callback(missing.isEmpty())
    }
}
