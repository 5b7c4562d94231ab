// Stand-in for the Net library's GET and POST: they run on IO inside the calling scope.
package com.drake.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import net.RequestSession

/**
 * Casts the raw response text to M, whereas Net converts it through its converter.
 */
@Suppress("UNCHECKED_CAST")
fun <M> CoroutineScope.Get(path: String, block: RequestSession.() -> Unit = {}): Deferred<M> =
    async(Dispatchers.IO) { RequestSession().apply { url = path; block() }.execute() as M }

@Suppress("UNCHECKED_CAST")
fun <M> CoroutineScope.Post(path: String, block: RequestSession.() -> Unit = {}): Deferred<M> =
    async(Dispatchers.IO) {
        RequestSession().apply { url = path; post = true; block() }.execute() as M
    }
