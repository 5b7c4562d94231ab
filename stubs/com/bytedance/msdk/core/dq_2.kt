// Stand-in for the ad SDK (not rebuilt): holds the context the primary init set.
package com.bytedance.msdk.core

import android.content.Context

object dq_2 {
    @JvmField var context: Context? = null

    @JvmStatic fun getContext() = context
}
