/*
 * Static glue for ad setup and HTTP requests: one method tags a request builder with a class
 * before building from a session, the other starts ads through two SDK calls in a fixed order.
 */
package app.ads.util;

import com.bytedance.msdk.core.dq_2;
import com.bytedance.msdk.core.no.no;
import com.bytedance.msdk.d.s_2;
import com.bytedance.msdk.s.iw;
import com.bytedance.msdk.s.ox_2;
import com.bytedance.msdk.s.p_2;

import java.util.HashMap;

import okhttp3.Request;

import runtime.ClassReferences;

public final class AdRequestHelper {
    /**
     * The builder is only tagged here; the returned Request comes from session.build().
     */
    public static Request buildRequest(Class type, Request.Builder builder, net.RequestSession session) {
        net.RequestTags.setTag(builder, ClassReferences.kotlinClass(type));
        return session.build();
    }

    public static void initAds(p_2 config, com.bytedance.msdk.api.dq.d listener, no request, s_2 extra, HashMap options, p_2 fallbackConfig, HashMap fallbackOptions) {
        iw.dq(config, listener, request, extra, options);
        ox_2.dq(dq_2.getContext(), fallbackConfig, fallbackOptions);
    }
}
