/*
 * Holds ad settings as mutable process-wide fields, and an ad loader whose show calls answer their
 * callbacks right away with every flag false.
 */
package q4

import java.lang.ref.SoftReference
import android.app.Activity

/** Ad settings: an interstitial every adInterval plays, a reward ad before casting. */
object AdConfig {
    var adInterval = 2
    var playCount = 0
    var castAdEnabled = true
    var playMode = 0
    var refreshFlag = false
    private var rewarded = false

    fun isAdEnabled() = true

    fun isRewarded() = rewarded

    fun interstitialAdId() = "interstitial"

    fun rewardAdId() = "reward"
}

/** Shows ads through the ad SDK; its stand-in shows none and grants no reward. */
class AdLoader(private val activity: SoftReference<Activity>) {
    /**
     * The callback runs before showInterstitial returns, on the caller's thread.
     */
    fun showInterstitial(id: String, callback: (Boolean, Boolean, Boolean) -> Unit) = callback(false, false, false)

    fun showReward(id: String, callback: (Boolean) -> Unit) = callback(false)

    /**
     * Only clears the reference; the activity itself is not touched.
     */
    fun destroy() = activity.clear()
}
