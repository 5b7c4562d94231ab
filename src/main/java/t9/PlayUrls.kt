/*
 * current and lastUrl read the same field. The danmu switch is on when the setting is unset.
 */
package t9

import com.qw.lvd.App

/** The address the video view plays now ("" once released). */
object PlayUrls {
    private var current = ""

    fun set(url: String) {
        current = url
    }

    fun current() = current

    fun lastUrl() = current
}

object DanmuSettings {
    fun isShowDanmu() = App.app.getSharedPreferences("settings", 0).getBoolean("show_danmu", true)
}
