/*
 * Runs one MediaPlayer at a time inside a FrameLayout and reports its state to a listener and an
 * attached controller. Callers set the url and headers, then call start. start either resumes a
 * paused player or releases the old one and prepares a new one asynchronously, and the player's
 * callbacks then move playState. release runs on detach and before each new player is built.
 */
package com.lvd.vd.help.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lvd.vd.ui.StandardVideoController
import t9.PlayUrls

/**
 * Plays a URL through MediaPlayer. States: -1 error, 0 idle, 1 preparing, 3 playing, 4 paused,
 * 5 completed; each change reaches the listener and the controller.
 */
class VideoView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnStateChangeListener {
        fun onPlayStateChanged(playState: Int)
        fun onPlayerReset()
    }

    var url = ""
    var headers: Map<String, String> = emptyMap()
    @JvmField var playerType = "0"
    @JvmField var playState = 0
    @JvmField var isVip = false
    @JvmField var videoController: StandardVideoController? = null
    private var player: MediaPlayer? = null
    private var listener: OnStateChangeListener? = null

    /**
     * Zero when there is no player; MediaPlayer reports milliseconds as an Int, which is widened
     * here.
     */
    val currentPosition: Long get() = player?.currentPosition?.toLong() ?: 0L

    fun setOnStateChangeListener(l: OnStateChangeListener) { listener = l }

    /**
     * Links both ways, so the controller can read currentPosition, and adds the controller as a
     * child view.
     */
    fun setVideoController(c: StandardVideoController) {
        videoController = c
        c.videoView = this
        addView(c)
    }

    fun setPlayerType(type: String) { playerType = type }
    fun setVip(vip: Boolean) { isVip = vip }

    /**
     * The new url only takes effect when start builds a new player; a paused player resumed by
     * start keeps its old source.
     */
    fun setUrl(url: String, headers: Map<String, String> = emptyMap()) {
        this.url = url
        this.headers = headers
        PlayUrls.set(url)
    }

    fun start() {
        // Resume path: with state 4 and a live instance, start is called directly and 3 is
        // reported at once, with no prepare step.
        if (playState == 4 && player != null) {
            player!!.start()
            return setPlayState(3)
        }
        // The earlier player is freed first so two never exist together; this also resets a
        // non-zero playState to 0 and notifies the listener.
        release()
        val mp = MediaPlayer()
        player = mp
        // Callbacks are attached before prepareAsync so that the prepared and error events are not
        // missed.
        mp.setOnPreparedListener { it.start(); setPlayState(3) }
        mp.setOnCompletionListener { setPlayState(5) }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mp.setOnErrorListener { _, _, _ -> setPlayState(-1); true }
        try {
            mp.setDataSource(context, Uri.parse(url), headers)
            mp.prepareAsync()
            setPlayState(1)
        } catch (e: Exception) {
            setPlayState(-1)
        }
    }

    fun pause() {
        // State 4 is reported even when nothing was playing.
        if (player?.isPlaying == true) player!!.pause()
        setPlayState(4)
    }

    fun release() {
        player?.release()
        player = null
        PlayUrls.set("")
        // The reset callback fires only on a real change, so repeated releases stay silent.
        if (playState != 0) {
            playState = 0
            listener?.onPlayerReset()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * The listener hears the change before the controller; the controller uses state 3 to start
     * its progress ticks.
     */
    fun setPlayState(state: Int) {
        playState = state
        listener?.onPlayStateChanged(state)
        videoController?.onPlayStateChanged(state)
    }
}
