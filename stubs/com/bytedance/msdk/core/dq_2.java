// Stand-in for the ad SDK (not rebuilt): holds the context the primary init set.
package com.bytedance.msdk.core;

import android.content.Context;

public class dq_2 {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
