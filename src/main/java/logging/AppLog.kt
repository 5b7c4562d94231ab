/*
 * Logs debug messages through android.util.Log under the tag "AppLog", gated by a level set in
 * init. debug throws if init has not run.
 */
package logging

/** The app's log; the app's start initializes it. Level 3 is debug. */
object AppLog {
    @JvmField var initialized = false
    @JvmField val logger = LogPrinter()

    @JvmStatic fun init(level: Int) {
        logger.config.logLevel = level
        initialized = true
    }

    @JvmStatic fun debug(message: Any?) {
        check(initialized) { "Do you forget to initialize XLog?" }
        // With the default level 3 debug prints, and init with any level above 3 silences it.
        if (3 >= logger.config.logLevel) logger.log(3, message.toString())
    }
}

class LogPrinter {
    class Config {
        @JvmField var logLevel = 3
    }

    @JvmField val config = Config()

    fun log(level: Int, message: String) {
        android.util.Log.println(level, "AppLog", message)
    }
}
