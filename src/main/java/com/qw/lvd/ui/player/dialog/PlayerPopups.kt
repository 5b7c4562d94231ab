/*
 * Three list popups for the player. The first is an episode chooser that forwards the tapped index
 * to the series model. The second is a danmu input that sends its text through SendDanMuViewModel.
 * The third is a checkbox list that returns the ticked episodes of the current source. The last
 * two pass an empty list and a no-op handler to ListPopup and add their own views to its list in
 * onCreate.
 */
package com.qw.lvd.ui.player.dialog

import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.lvd.vd.bean.SeriesUrl
import com.lvd.vd.ui.weight.dialog.VideoSeriesViewModel
import com.qw.lvd.ui.dialog.ListPopup
import com.qw.lvd.ui.mine.download.DownViewModel

/**
 * The titles are read once, from the current source, when the popup is built.
 */
class SeriesRightPopup(context: Context, model: VideoSeriesViewModel) :
    ListPopup(context, model.playBean.sourceBean.seriesUrls.map { it.seriesName }, model::select)

class SendDmPopup(
    context: Context, name: String, vodId: Int, seriesPos: Int, position: Long, model: SendDanMuViewModel
) : ListPopup(context, emptyList(), { }) {
    val input = EditText(context).apply { hint = name }
    private val send = Button(context).apply {
        text = "发送"
        setOnClickListener { model.send(vodId, seriesPos, position, input.text.toString()); dismiss() }
    }

    override fun onCreate() {
        super.onCreate()
        list.addView(input)
        list.addView(send)
    }
}

class DownLoadPopup(
    context: Context, downModel: DownViewModel, model: VideoSeriesViewModel, multiple: Boolean,
    private val onConfirm: (List<SeriesUrl>) -> Unit
) : ListPopup(context, emptyList(), { }) {
    private val episodes = model.playBean.sourceBean.seriesUrls
    // One box per episode, in the same order, so boxes[i] matches episodes[i] in the filter below.
    val boxes = episodes.map { CheckBox(context).apply { text = it.seriesName } }

    override fun onCreate() {
        super.onCreate()
        boxes.forEach { list.addView(it) }
        list.addView(Button(context).apply {
            text = "下载"
            // Dismisses before calling back. With nothing ticked, onConfirm receives an empty
            // list.
            setOnClickListener { dismiss(); onConfirm(episodes.filterIndexed { i, _ -> boxes[i].isChecked }) }
        })
    }
}
