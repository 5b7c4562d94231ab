/*
 * Posts the feedback text inside a coroutine, then reports the outcome. The task stores the
 * reply's msg field on the popup. The callback receives the failure, or null on success, shows
 * either that stored msg or a constant failure text, and closes the popup in both cases.
 */
package app.ui.web

import com.drake.net.Post
import com.qw.lvd.weight.FeedBackPopup
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import toast.Toasts

// The scope is a parameter: a receiver is not allowed in a supertype.
class SubmitFeedbackTask(private val popup: FeedBackPopup, private val message: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val body = scope.Post<String>("/shark/api.php?action=feedback") { param("content", message) }.await()
        // optString yields an empty string when msg is missing; a reply body that is not a JSON
        // object throws in the JSONObject constructor.
        popup.msg = JSONObject(body).optString("msg")
    }
}

class SubmitFeedbackCallback(private val popup: FeedBackPopup) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Toasts.show(if (e == null) popup.msg.orEmpty() else "提交失败")
        popup.dismiss()
    }
}
