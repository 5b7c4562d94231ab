// Stand-in for the ad SDK (not rebuilt): the fallback init, which needs the SDK's context.
package com.bytedance.msdk.s;

import android.content.Context;

import java.util.Map;

public class ox_2 {
    public static Context context;

    public static void dq(Context sdkContext, p_2 config, Map options) {
        if (sdkContext == null) throw new IllegalStateException("the primary init has not run");
        context = sdkContext;
    }
}
