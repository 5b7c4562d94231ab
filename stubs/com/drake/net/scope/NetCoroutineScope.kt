// Stand-in for the Net library's scope: runs on the main thread, hands failures to catch,
// reports its end to callback, and cancel(cause) cancels it.
package com.drake.net.scope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class NetCoroutineScope : CoroutineScope {
    private val job = SupervisorJob()
    private var catch: (NetCoroutineScope.(Throwable) -> Unit)? = null

    @JvmField var callback: ((Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job +
        CoroutineExceptionHandler { _, e -> catch?.invoke(this, e) }

    fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        (this as CoroutineScope).launch(block = block).invokeOnCompletion { callback?.invoke(it) }
        return this
    }

    fun catch(block: NetCoroutineScope.(Throwable) -> Unit): NetCoroutineScope {
        catch = block
        return this
    }

    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
