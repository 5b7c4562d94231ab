/*
 * Plain holders for playback choices. SeriesUrl is one episode and SourceBean groups episodes
 * under a source. PlayBean records the chosen source and episode by both position and name, which
 * VideoSeriesViewModel keeps in step.
 */
package com.lvd.vd.bean

data class SeriesUrl(val seriesName: String = "", val seriesUrl: String = "")

/** A source of a video: its name, the player name it is parsed with (sourceFrom) and its episodes. */
data class SourceBean(
    val sourceName: String = "",
    val sourceFrom: String = "",
    val seriesUrls: List<SeriesUrl> = emptyList()
)

class PlayBean {
    var sourceList: List<SourceBean> = emptyList()
    var sourcePos = 0
    var sourceBean = SourceBean()
    var sourceName = ""
    var seriesName = ""
    var seriesPos = 0

    /**
     * Prints only the names and the episode position, not the source list.
     */
    override fun toString() = "PlayBean($sourceName, $seriesName, $seriesPos)"
}

class SniffBean
