// Stand-in for the ad SDK (not rebuilt): its init config. The stand-in shows no ad.
package com.bytedance.msdk.s;

import android.content.Context;

public class p_2 {
    public final Context context;

    public p_2(Context context) {
        this.context = context;
    }
}
