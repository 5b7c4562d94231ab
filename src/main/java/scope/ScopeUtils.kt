/*
 * Starts network coroutines, each in a fresh NetCoroutineScope. Most tie the scope to something
 * else's end: a page refresh, a loading dialog or a lifecycle. launch and scopeNet tie it to
 * nothing.
 */
package scope

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.NetCoroutineScope
import kotlinx.coroutines.CoroutineScope
import loading.LoadingDialog

object ScopeUtils {
    /** Ends the page's refresh when the block ends. */
    @JvmStatic fun pageScope(page: PageRefreshLayout, block: suspend CoroutineScope.() -> Unit) =
        NetCoroutineScope().apply { callback = { page.finish() } }.launch(block)

    /** Shows a loading dialog while the block runs. */
    @JvmStatic fun dialogScope(activity: Activity, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        val dialog = LoadingDialog(activity, "加载中...").apply { show() }
        // The dialog is shown before the block starts and dismissed from the scope's callback.
        return NetCoroutineScope().apply { callback = { dialog.dismiss() } }.launch(block)
    }

    /** Cancelled when the owner is destroyed. */
    @JvmStatic fun lifeScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        val scope = NetCoroutineScope()
        // Only ON_DESTROY cancels the scope; no other lifecycle event does.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) scope.cancel(null) })
        return scope.launch(block)
    }

    /**
     * As with scopeNet, nothing here cancels the scope, so it ends only when its block ends.
     */
    @JvmStatic fun launch(owner: Any, block: suspend CoroutineScope.() -> Unit) = NetCoroutineScope().launch(block)

    fun scopeNet(block: suspend CoroutineScope.() -> Unit) = NetCoroutineScope().launch(block)
}
