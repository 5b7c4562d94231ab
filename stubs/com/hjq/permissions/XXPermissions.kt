// Stand-in for the permission library: asks for the listed permissions and answers whether all are granted.
package com.hjq.permissions

import android.app.Activity
import android.content.pm.PackageManager

class XXPermissions(private val activity: Activity) {
    private val permissions = ArrayList<String>()
    var interceptor: Any? = null

    fun permission(permission: String) {
        permissions += permission
    }

    /**
     * Answers at once, whereas XXPermissions answers after the user's choice.
     */
    fun request(callback: (Boolean) -> Unit) {
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) activity.requestPermissions(missing.toTypedArray(), 4)
        callback(missing.isEmpty())
    }
}
