package scope

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.a_2
import kotlinx.coroutines.CoroutineScope
import loading.LoadingDialog

object ScopeUtils {
    /** Ends the page's refresh when the block ends. */
    @JvmStatic fun pageScope(page: PageRefreshLayout, block: suspend CoroutineScope.() -> Unit) =
        a_2().apply { callback = { page.finish() } }.launch(block)

    /** Shows a loading dialog while the block runs. */
    @JvmStatic fun dialogScope(activity: Activity, block: suspend CoroutineScope.() -> Unit): a_2 {
        val dialog = LoadingDialog(activity, "加载中...").apply { show() }
        return a_2().apply { callback = { dialog.dismiss() } }.launch(block)
    }

    /** Cancelled when the owner is destroyed. */
    @JvmStatic fun lifeScope(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): a_2 {
        val scope = a_2()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) scope.a(null) })
        return scope.launch(block)
    }

    @JvmStatic fun launch(owner: Any, block: suspend CoroutineScope.() -> Unit) = a_2().launch(block)

    fun scopeNet(block: suspend CoroutineScope.() -> Unit) = a_2().launch(block)
}
