/*
 * One callback per player control action; two of them carry a value, the progress time and the
 * danmu switch state.
 */
package y9

interface VodControlListener {
    fun onPause()
    fun loadAd()
    fun onCast()
    fun onPip()
    fun onRefreshSeries()
    fun onProgress(time: Int)
    fun onDanmuSwitch(show: Boolean)
    fun onSendDanmu()
    fun onShowSeries()
    fun onShowSource()
}
