// Stand-in for the ad SDK (not rebuilt): an ad request.
package com.bytedance.msdk.core.no;

public class no {
}
