/*
 * Keeps one PlayBean for the series dialog and publishes it through LiveData. setSources picks a
 * source by name, changeSource picks an episode by name within the current sourceBean, and select
 * sets the episode position and name. Every path ends in select, which posts the same PlayBean
 * instance again.
 */
package com.lvd.vd.ui.weight.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lvd.vd.bean.PlayBean
import com.lvd.vd.bean.SourceBean

class VideoSeriesViewModel : ViewModel() {
    val playBean = PlayBean()
    private val data = MutableLiveData<PlayBean>()

    fun playBeanData(): LiveData<PlayBean> = data

    /** Takes the loaded sources and chooses the named source and episode, else the first ones. */
    fun setSources(sources: List<SourceBean>, sourceName: String, seriesName: String) {
        playBean.sourceList = sources
        // Example: with sources named A and B, the name "B" gives index 1; an unknown name gives
        // -1, which is raised to 0.
        playBean.sourcePos = sources.indexOfFirst { it.sourceName == sourceName }.coerceAtLeast(0)
        // With no sources, sourcePos is 0 but sourceBean and the episode fields keep their old
        // values, and nothing is posted.
        if (sources.isEmpty()) return
        playBean.sourceBean = sources[playBean.sourcePos]
        // sourceBean is assigned before this call because changeSource searches its episode list.
        changeSource(playBean, playBean.sourceBean.sourceName, seriesName)
    }

    /** Keeps the episode of the same name in the new source, else its first. */
    fun changeSource(bean: PlayBean, sourceName: String, seriesName: String) {
        bean.sourceName = sourceName
        select(bean.sourceBean.seriesUrls.indexOfFirst { it.seriesName == seriesName }.coerceAtLeast(0))
    }

    fun select(seriesPos: Int) {
        playBean.seriesPos = seriesPos
        // An out-of-range position or an empty episode list leaves seriesName empty while
        // seriesPos keeps the given value.
        playBean.seriesName = playBean.sourceBean.seriesUrls.getOrNull(seriesPos)?.seriesName ?: ""
        // LiveData.setValue must be called on the main thread.
        data.value = playBean
    }

    /**
     * Posts the current episode again for observers that need the state once more.
     */
    fun refreshSeries() = select(playBean.seriesPos)
}
