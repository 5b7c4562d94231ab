/*
 * Downloads a video's chosen episodes one after another on the IO dispatcher. Each response is
 * written whole to a file under the app's files folder and recorded in the downloads box.
 */
package com.qw.lvd.ui.mine.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lvd.vd.bean.SeriesUrl
import com.qw.lvd.App
import com.qw.lvd.bean.DownloadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.RequestSession
import za.VideoDb
import java.io.File

class DownViewModel : ViewModel() {
    fun download(vodId: Int, episodes: List<SeriesUrl>, playerType: String) = viewModelScope.launch(Dispatchers.IO) {
        for (episode in episodes) {
            // A failure in one episode (request, missing body, disk or store) ends only that
            // episode, and nothing is reported. The loop then goes on to the next episode.
            runCatching {
                val request = RequestSession().apply { url = episode.seriesUrl }.build()
                val bytes = RequestSession.client.newCall(request).execute().use { it.body!!.bytes() }
                // For example, vodId 12 and episode "EP01" give download/12-EP01.mp4. Downloading
                // the same episode again overwrites that file.
                val file = File(App.app.filesDir, "download/$vodId-${episode.seriesName}.mp4")
                file.parentFile!!.mkdirs()
                file.writeBytes(bytes)
                VideoDb.downloadBox().put(DownloadBean(0, vodId, episode.seriesName, file.absolutePath, playerType))
            }
        }
    }
}
