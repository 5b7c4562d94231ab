/*
 * Mutable record of chapter position, page position, size and image, each with a default.
 */
package com.qw.lvd.bean

data class ComicChapter(
    var title: String = "",
    var chapterPos: Int = 0,
    var pagePos: Int = 0,
    var size:Int = 0,
    var img: String = ""
)
