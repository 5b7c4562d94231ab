// Stand-in for the ad SDK (not rebuilt): extra init settings.
package com.bytedance.msdk.d;

public class s_2 {
}
