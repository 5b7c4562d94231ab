/*
 * Starts the Python server under stubs/server and sets net.RequestSession.host to its address, so
 * the app's relative request paths reach it. The address is kept in the server.url system
 * property, so later start calls from other test classes reuse one process. If that property is
 * already set, nothing is launched. The data file comes from the data property, and a shutdown
 * hook destroys the process when the JVM exits. get fetches a path as text, and waitFor drives the
 * Robolectric main looper while it polls.
 */
package com.qw.lvd

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** Starts the stand-in server once per test JVM and points the app at it. */
object TestServer {
    lateinit var url: String

    fun start(): String {
        if (System.getProperty("server.url") == null) {
            val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/server").exists() }
            val process = ProcessBuilder("python3", "stubs/server/server.py", System.getProperty("data", "stubs/server/data.json"), "--port", "0").directory(root).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            // Blocks until the server prints its first line, and everything after "listening on "
            // in that line becomes the base URL, so the script must print that line before
            // anything else.
            val line = process.inputStream.bufferedReader().readLine()
            System.setProperty("server.url", line.substringAfter("listening on "))
        }
        url = System.getProperty("server.url")
        net.RequestSession.host = url
        return url
    }

    fun get(path: String) = URL(url + path).readText()

    /** Runs the main looper until the condition holds (at most 5 s). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
