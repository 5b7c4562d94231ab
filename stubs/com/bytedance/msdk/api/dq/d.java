// Stand-in for the ad SDK (not rebuilt): told whether an ad was shown; the stand-in shows none.
package com.bytedance.msdk.api.dq;

public interface d {
    void dq(boolean shown);
}
