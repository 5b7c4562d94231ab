/*
 * Two ObjectBox entities: VideoRecordBean stores where viewing stopped, and DownloadBean links an
 * episode of a video to a local file. An id of 0 makes ObjectBox assign a new id on put.
 */
package com.qw.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** Where a video was left: its source, episode and position; createTime in seconds. */
@Entity
data class VideoRecordBean(
    @Id var id: Long = 0,
    var videoId: Int = 0,
    var videoName: String = "",
    var sourceName: String = "",
    var seriesName: String = "",
    var seriesPos: Int = 0,
    var videoCurPos: Long = 0,
    var createTime: Int = 0
)

@Entity
data class DownloadBean(
    @Id var id: Long = 0,
    var vodId: Int = 0,
    var seriesName: String = "",
    var localUrl: String = "",
    var playerType: String = "0"
)
