/*
 * Builds the overlay shown over VideoView: a vertical stack of the title, the danmu text, the cast
 * list and a hidden continue label. VideoView calls onPlayStateChanged. In state 3 this starts a
 * once-a-second tick that sends the playback position to the VodControlListener, and any other
 * state stops it. Danmu lines arrive either from a network load or as text the user just sent.
 * VodControlView holds the danmu switch and forwards its actions to the same listener.
 */
package com.lvd.vd.ui

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.drake.net.Get
import com.lvd.vd.help.player.VideoView
import com.qw.lvd.bean.Json
import j9.CastServer
import scope.ScopeUtils
import y9.VodControlListener
import java.lang.ref.SoftReference

/** The player's controls; progress is reported each second while playing. */
class StandardVideoController(context: Context) : FrameLayout(context) {
    /**
     * Set by VideoView.setVideoController; while it is null the progress tick sends zero.
     */
    var videoView: VideoView? = null
    var listener: VodControlListener? = null
    @JvmField var isLive = false
    @JvmField var enableInNormal = false
    @JvmField var gestureEnabled = true
    @JvmField var fullScreen = false
    val title = TextView(context)
    val danmuView: DanmuView? = DanmuView(context)
    val castView: CastView? = CastView(context)
    val vodControlView: VodControlView? = VodControlView(this)
    /**
     * Starts hidden; continueTimer hides it again when its three seconds run out.
     */
    val continueView: View? = TextView(context).apply { text = "继续播放"; visibility = GONE }
    /**
     * Counts 3000 ms in 1000 ms steps; the ticks do nothing, and only onFinish acts.
     */
    val continueTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(left: Long) = Unit
        override fun onFinish() {
            continueView?.visibility = GONE
        }
    }
    /**
     * Reposts itself every second until removeCallbacks stops it, sending the position in
     * milliseconds as an Int.
     */
    private val progress = object : Runnable {
        override fun run() {
            listener?.onProgress(videoView?.currentPosition?.toInt() ?: 0)
            postDelayed(this, 1000)
        }
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // All four views are created non-null above, and they are stacked top to bottom in
            // this order.
            listOf(title, danmuView, castView, continueView).forEach { addView(it) }
        })
    }

    fun setLive(live: Boolean) { isLive = live }
    fun setEnableInNormal(enable: Boolean) { enableInNormal = enable }
    fun setGestureEnabled(enable: Boolean) { gestureEnabled = enable }
    fun setFullScreen(full: Boolean) { fullScreen = full }
    fun setTitle(text: String) { title.text = text }
    fun setVodControlListener(l: VodControlListener) { listener = l }

    fun onPlayStateChanged(state: Int) {
        // Any pending tick is removed first, so entering state 3 twice never runs two loops; the
        // first report comes one second after playing starts.
        removeCallbacks(progress)
        if (state == 3) postDelayed(progress, 1000)
    }

    fun loadDanmu(url: String, activity: SoftReference<Activity>) {
        ScopeUtils.scopeNet {
            // The reply must be a JSON object whose list field is an array of strings. The lines
            // are added only if the activity is still held and not finishing, because the load may
            // outlive it.
            val list = Json.list<String>(Get<String>(url).await(), "list")
            if (activity.get()?.isFinishing == false) danmuView?.addDanmu(list)
        }
    }

    fun addSentDanmu(text: String, activity: SoftReference<Activity>) {
        // Shows the sent text locally at once, with no network round trip, while the activity is
        // still referenced.
        if (activity.get() != null) danmuView?.addDanmu(listOf(text))
    }
}

/**
 * Keeps every line added and shows them all joined by two spaces; nothing in this class removes
 * items.
 */
class DanmuView(context: Context) : TextView(context) {
    val items = ArrayList<String>()

    fun addDanmu(list: List<String>) {
        items.addAll(list)
        text = items.joinToString("  ")
    }

    /**
     * A GONE view also becomes visible here, since anything other than VISIBLE flips to VISIBLE.
     */
    fun toggle() {
        visibility = if (visibility == VISIBLE) INVISIBLE else VISIBLE
    }
}

/**
 * Hidden until show is called. show lists CastServer.devices() one per line, or a constant
 * placeholder line when that list is empty.
 */
class CastView(context: Context) : TextView(context) {
    init {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
        text = CastServer.devices().ifEmpty { listOf("未发现投屏设备") }.joinToString("\n")
    }

    fun release() {
        visibility = GONE
    }
}

/**
 * showDm starts true. switchDanmu flips it and reports the new value, while setShowDmContent sets
 * it without telling the listener.
 */
class VodControlView(private val controller: StandardVideoController) {
    var showDm = true

    fun setShowDmContent(show: Boolean) {
        showDm = show
    }

    fun switchDanmu() {
        showDm = !showDm
        controller.listener?.onDanmuSwitch(showDm)
    }

    fun showSendDanmu() {
        controller.listener?.onSendDanmu()
    }
}
