package app.ui.web

import com.drake.net.Post
import com.qw.lvd.weight.FeedBackPopup
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import toast.Toasts
import kotlin.coroutines.Continuation

// Same JVM shape as suspend CoroutineScope.() -> Unit (a receiver is not allowed in a supertype).
class SubmitFeedbackTask(private val popup: FeedBackPopup, private val message: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val body = p1.Post<String>("/shark/api.php?action=feedback") { param("content", message) }.await()
        popup.msg = JSONObject(body).optString("msg")
    }
}

class SubmitFeedbackCallback(private val popup: FeedBackPopup) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Toasts.show(if (e == null) popup.msg.orEmpty() else "提交失败")
        popup.dismiss()
    }
}
