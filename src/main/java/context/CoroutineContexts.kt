/*
 * A static cancellation check on a coroutine context, callable from Java.
 */
package context

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    /** Throws CancellationException when the scope is no longer active. */
    @JvmStatic fun prepare(context: CoroutineContext) = context.ensureActive()
}
