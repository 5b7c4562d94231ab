/*
 * Runs as the details page's refresh block. It fetches the video detail and then its comments, one
 * after the other. Only after both succeed does it write them into the activity's fields, its row
 * list and the play record. If either request or parse throws, nothing on the activity is changed.
 */
package com.qw.lvd.ui.player

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.bean.Json
import kotlinx.coroutines.CoroutineScope

/** The details page's refresh: the video, its comments, then its sources into the series model. */
class DetailsLoadTask(
    private val activity: DetailsActivity, private val page: PageRefreshLayout
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vodId = activity.vodId
        val detail = Json.get<DetailsBean.Detail>(scope.Get<String>("/shark/api.php?action=detail&vodId=$vodId").await(), "vod")
        val comments = Json.gson.fromJson(scope.Get<String>("/shark/api.php?action=comments&vodId=$vodId").await(), Comments::class.java)
        activity.detail = detail
        activity.comments = ArrayList(comments.list)
        // The row list is rebuilt in order: the detail first, then every comment.
        activity.sourceItems.clear()
        activity.sourceItems.add(detail)
        activity.sourceItems.addAll(activity.comments)
        val record = activity.playModel.recordBean
        record.videoName = detail.vod_name
        activity.seriesModel.setSources(detail.sources, record.sourceName, record.seriesName)
    }
}
