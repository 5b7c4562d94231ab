/*
 * A process-wide unlock flag, read through isUnlocked, plus a one-method Cancellable interface.
 */
package common

object Privilege {
    /** Set by a granted ad reward (the ad stand-in grants none) or a test's own call. */
    @JvmField var unlocked = false

    @JvmStatic fun isUnlocked() = unlocked
}

interface Cancellable {
    fun cancel()
}
