// Stand-in for the Net library's request: headers, form fields and the server address
// that relative paths go against; build() gives the okhttp3.Request that is sent.
package net

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlin.reflect.KClass

class RequestSession {
    var url = ""
    var post = false
    private val headers = Headers.Builder()
    private var form: FormBody.Builder? = null

    fun setHeader(name: String, value: String) {
        headers[name] = value
    }

    fun param(name: String, value: Any?) {
        (form ?: FormBody.Builder().also { form = it }).add(name, value?.toString() ?: "")
    }

    fun build(): Request = Request.Builder()
        .url(if (url.startsWith("http")) url else host.trimEnd('/') + url)
        .headers(headers.build())
        .apply { if (post || form != null) post((form ?: FormBody.Builder()).build()) }
        .build()

    fun execute(): String = client.newCall(build()).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${it.request.url}")
        it.body!!.string()
    }

    companion object {
        @JvmStatic
        var host = ""
        val client = OkHttpClient()
    }
}

object RequestTags {
    @JvmStatic fun setTag(builder: Request.Builder, type: KClass<*>): Request.Builder = builder.tag(KClass::class.java, type)
}
