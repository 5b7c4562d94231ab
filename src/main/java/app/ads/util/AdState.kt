/*
 * Holds process-wide state behind static accessors for Java callers: the vip flag, the current
 * user, and a helper that builds a full parser address from a relative one.
 */
package app.ads.util

import net.RequestSession

object AdState {
    /** Set only by a purchase, which this build does not have; a test's own call may set it. */
    @JvmField var vip = false

    @JvmStatic fun isVip() = vip

    /** The parser address to call: as given when absolute, else against the server address. */
    @JvmStatic fun resolveUrl(address: String) =
        if (address.isEmpty() || address.startsWith("http")) address else RequestSession.host.trimEnd('/') + address
}

object UserSession {
    /** The signed-in user; sign-in is not part of this build, so the uid stays empty. */
    @JvmField var user = com.qw.lvd.bean.UserInfo()

    @JvmStatic fun userInfo() = user
}
