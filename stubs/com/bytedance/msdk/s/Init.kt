// Stand-in for the ad SDK (not rebuilt; it shows no ad): its init config and its two inits.
package com.bytedance.msdk.s

import android.content.Context
import com.bytedance.msdk.core.dq_2

class p_2(@JvmField val context: Context)

/** The primary init keeps the app's context as the SDK's. */
object iw {
    @JvmStatic fun dq(config: p_2, listener: com.bytedance.msdk.api.dq.d?, request: Any, extra: Any, options: Map<*, *>) {
        dq_2.context = config.context.applicationContext
        listener?.dq(false)
    }
}

/** The fallback init needs the SDK's context. */
object ox_2 {
    @JvmField var context: Context? = null

    @JvmStatic fun dq(sdkContext: Context?, config: p_2, options: Map<*, *>) {
        context = checkNotNull(sdkContext) { "the primary init has not run" }
    }
}
