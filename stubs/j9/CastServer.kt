// Stand-in for the cast server (a device is not rebuilt): it finds no device on this machine.
package j9

object CastServer {
    class Binder {
        var listener: Any? = null

        fun setCastListener(l: Any?) {
            listener = l
        }
    }

    var binder: Binder? = Binder()

    fun devices() = emptyList<String>()
}
