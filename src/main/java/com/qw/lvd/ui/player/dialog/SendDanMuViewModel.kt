/*
 * Danmu state for an episode. appendDanmu publishes the episode's danmu address, and
 * loadSeriesDetail fetches the list into danmuData. send posts a new one and then publishes its
 * text, which sendDanmu turns into a one-item list.
 */
package com.qw.lvd.ui.player.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.drake.net.Get
import com.drake.net.Post
import com.lvd.vd.bean.PlayBean
import com.qw.lvd.bean.Json
import scope.ScopeUtils

class SendDanMuViewModel : ViewModel() {
    val danmuUrl = MutableLiveData<String>()
    val danmuData = MutableLiveData<List<String>>()
    val sendResult = MutableLiveData<String>()
    /**
     * Emits only while observed. For example, sending "hi" yields ["hi"].
     */
    val sendDanmu = sendResult.map { listOf(it) }

    fun appendDanmu(vodId: Int, seriesPos: Int) {
        danmuUrl.value = danmuPath(vodId, seriesPos)
    }

    private fun danmuPath(vodId: Int, seriesPos: Int) = "/shark/api.php?action=danmu&vodId=$vodId&seriesPos=$seriesPos"

    fun loadSeriesDetail(vodId: Int, seriesPos: Int, playBean: PlayBean) {
        ScopeUtils.scopeNet {
            // Json.list reads the "list" field of the response. The value is set only after await
            // returns.
            danmuData.value = Json.list(Get<String>(danmuPath(vodId, seriesPos)).await(), "list")
        }
    }

    fun send(vodId: Int, seriesPos: Int, time: Long, content: String) {
        ScopeUtils.scopeNet {
            Post<String>("/shark/api.php?action=senddm") {
                param("vodId", vodId); param("seriesPos", seriesPos); param("time", time); param("content", content)
            }.await()
            // Set only when the post completed without throwing, so a failed send publishes
            // nothing.
            sendResult.value = content
        }
    }
}
