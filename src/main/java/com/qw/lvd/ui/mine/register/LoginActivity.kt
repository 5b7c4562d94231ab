/*
 * Builds its whole layout in code as one TextView, with no layout resource, no input and no
 * network call.
 */
package com.qw.lvd.ui.mine.register

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Sign-in is not part of this build: a plain screen that says so. */
class LoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "登录暂不可用" })
    }
}
