/*
 * Starts the app on ClassifyFragment, placed straight into the content container. The fragment is
 * added only on a fresh start, because after recreation the fragment manager restores the one that
 * was already there.
 */
package com.qw.lvd.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.qw.lvd.ui.classify.ClassifyFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, ClassifyFragment()).commit()
    }
}
