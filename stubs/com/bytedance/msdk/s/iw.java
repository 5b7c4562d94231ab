// Stand-in for the ad SDK (not rebuilt): the primary init keeps the app's context as the SDK's.
package com.bytedance.msdk.s;

import com.bytedance.msdk.core.dq_2;

import java.util.Map;

public class iw {
    public static void dq(p_2 config, com.bytedance.msdk.api.dq.d listener, com.bytedance.msdk.core.no.no request,
                          com.bytedance.msdk.d.s_2 extra, Map options) {
        dq_2.context = config.context.getApplicationContext();
        if (listener != null) listener.dq(false);
    }
}
