/*
 * Checks request and parameter helpers. A session made from a live scope builds a request to the
 * configured host, while a cancelled scope throws instead. buildRequest tags the builder with the
 * type as a KClass. putEntries fills a map in which a repeated key ends with its last value.
 */
package app.ads.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import net.RequestSession
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import kotlin.reflect.KClass

class HelpersTest {
    @Test
    fun sessionFromLiveScopeBuildsRequestAgainstServer() {
        // host is shared static state, so each test that builds a request sets it itself, and test
        // order does not matter.
        RequestSession.host = "http://127.0.0.1:1"
        val request = ParamUtils.createSession(CoroutineScope(Job())).build()
        assertEquals("http://127.0.0.1:1/", request.url.toString())
    }

    @Test(expected = CancellationException::class)
    fun cancelledScopeGivesNoSession() {
        // The expected exception is the whole check; nothing after the call runs.
        ParamUtils.createSession(CoroutineScope(Job().apply { cancel() }))
    }

    @Test
    fun buildRequestTagsBuilderWithKotlinClass() {
        val builder = Request.Builder().url("http://127.0.0.1:1/")
        RequestSession.host = "http://127.0.0.1:1"
        AdRequestHelper.buildRequest(String::class.java, builder, RequestSession())
        assertEquals(String::class, builder.build().tag(KClass::class.java))
    }

    @Test
    fun putEntriesKeepsLastValueOfRepeatedKey() {
        val map = HashMap<Any, Any>()
        ParamUtils.putEntries(1, map, "a", 2, "b", 3, "a", 4, "c")
        // "a" is given twice and must end at 3.
        assertEquals(mapOf("a" to 3, "b" to 2, "c" to 4), map)
    }
}
