/*
 * Parts that the details screen plugs in. Two suspend tasks run in a coroutine scope: one sends a
 * reply, the other starts a URL in the video view. Also here are the list adapter setup with three
 * row types, a fixed gap under each row, and callbacks for the download dialog, the notification
 * permission result and the reward-ad unlock. Each part holds the DetailsActivity and works
 * directly on its fields, views and view models.
 */
package details

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.gbaugk.xpy.R
import com.lvd.vd.bean.SeriesUrl
import com.lvd.vd.bean.SourceBean
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.ui.mine.download.DownViewModel
import com.qw.lvd.ui.player.DetailsActivity
import common.Privilege
import kotlinx.coroutines.CoroutineScope
import q4.AdConfig
import q4.AdLoader
import toast.Toasts
import viewmodel.ViewModels
import java.lang.ref.SoftReference

/** Sends the reply typed on the details screen and shows it first among the comments. */
class ActionTask(private val activity: DetailsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val content = activity.binding.etReply.text.toString().trim()
        // Blank or whitespace-only input sends nothing and leaves the field as typed.
        if (content.isEmpty()) return
        scope.Post<String>("/shark/api.php?action=reply") { param("vodId", activity.vodId); param("content", content) }.await()
        // Cleared and shown only after the post returns, so a failed post keeps the typed text.
        activity.binding.etReply.setText("")
        activity.addReply(content)
    }
}

/**
 * The scope is not used for anything; the task sets the video view's address and starts playback.
 */
class PlayUrlTask(private val activity: DetailsActivity, private val url: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.videoView.setUrl(url)
        activity.binding.videoView.start()
    }
}

/** Rows: the header (download, picture-in-picture), the current source's episodes, the comments. */
fun DetailsAdapterSetup(activity: DetailsActivity): BindingAdapter.(RecyclerView) -> Unit = {
    addType<DetailsBean.Detail>(R.layout.details_header)
    addType<SourceBean>(R.layout.details_series)
    addType<Comments.Comment>(R.layout.item_comment)
    R.id.tv_download.onClick { DetailsActivity.checkPrivilege(activity, 1) }
    R.id.tv_pip.onClick { DetailsActivity.checkPrivilege(activity, 3) }
    onBind {
        // Rows are told apart by model class, matching the three types registered above.
        when (val m = model) {
            is DetailsBean.Detail -> {
                findView<TextView>(R.id.tv_name).text = m.vod_name
                findView<TextView>(R.id.tv_content).text = m.vod_content
            }
            is SourceBean -> {
                findView<TextView>(R.id.tv_source).text = m.sourceName
                val series = findView<LinearLayout>(R.id.ll_series)
                // Rebuilt on every bind, so a recycled holder does not keep another row's episode
                // buttons.
                series.removeAllViews()
                m.seriesUrls.forEachIndexed { i, url ->
                    series.addView(TextView(activity).apply {
                        text = url.seriesName
                        setPadding(16, 8, 16, 8)
                        // The highlight is set only at bind time, so a new selection shows only
                        // after the row is bound again.
                        if (i == activity.seriesModel.playBean.seriesPos) setTextColor(activity.getColor(R.color.checked))
                        // i indexes the episodes of the source shown in this row.
                        setOnClickListener { activity.seriesModel.select(i) }
                    })
                }
            }
        }
    }
}

class DetailsDivider : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A 2-pixel gap under every row, the last one included; no other side changes.
        outRect.bottom = 2
    }

    companion object {
        /**
         * It holds no state, so one instance serves every list.
         */
        @JvmField val INSTANCE = DetailsDivider()
    }
}

/** Hands the chosen episodes to the downloads, then asks to notify about them. */
class DownloadConfirmCallback(private val activity: DetailsActivity) : (List<SeriesUrl>) -> Unit {
    override fun invoke(episodes: List<SeriesUrl>) {
        // The episodes are handed over at once. Downloading runs in the activity-scoped
        // DownViewModel's scope, so leaving the activity for good cancels downloads still running.
        ViewModels.get(activity, DownViewModel::class.java).download(activity.vodId, episodes, "0")
        // Runs right after the downloads are launched, not after they finish.
        activity.handleAction(4)
    }
}

class NotificationPermissionCallback(private val activity: DetailsActivity) : (Boolean) -> Unit {
    /**
     * Only picks one of two toasts; it changes nothing else.
     */
    override fun invoke(granted: Boolean) = Toasts.show(if (granted) "已开启下载通知" else "未开启通知权限，下载完成后不会提醒")
}

/** Shows the reward ad; a granted reward unlocks the privilege and runs the action. */
class UnlockCallback(private val activity: DetailsActivity, private val action: Int) : () -> Unit {
    /**
     * AdLoader keeps only a soft reference to the activity.
     */
    override fun invoke() = AdLoader(SoftReference(activity)).showReward(AdConfig.rewardAdId()) { rewarded ->
        if (rewarded) {
            // Stays set for the life of the process; nothing in this file clears it.
            Privilege.unlocked = true
            activity.handleAction(action)
        }
    }
}
