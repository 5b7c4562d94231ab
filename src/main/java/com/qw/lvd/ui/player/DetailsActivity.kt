/*
 * Runs a video detail page that wires a player, a details list and a watch record together.
 * initData loads the page through DetailsLoadTask, and initViews builds the player controller and
 * the list and restores the newest saved record for vodId. observeData reacts to each emitted
 * playBean: it updates the source entry in sourceItems, updates playModel.recordBean in place,
 * prefers a downloaded local file and launches PlayUrlTask with the chosen URL. onPause writes the
 * record back to VideoDb. Numbered actions go through checkPrivilege, which either opens an unlock
 * popup or calls handleAction directly.
 */
package com.qw.lvd.ui.player

import action.ViewClickAction
import androidx.lifecycle.lifecycleScope
import click.ClickUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.gbaugk.xpy.R
import com.lvd.vd.bean.SniffBean
import com.lvd.vd.help.player.VideoView
import com.lvd.vd.ui.StandardVideoController
import com.lvd.vd.ui.weight.dialog.VideoSeriesViewModel
import com.lxj.xpopup.core.PopupInfo
import com.qw.lvd.base.BaseAndroidOPiPActivity
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.bean.VideoRecordBean_
import com.qw.lvd.databinding.ActivityDetailsBinding
import com.qw.lvd.ui.dialog.AdTipPopup
import com.qw.lvd.ui.mine.download.DownViewModel
import com.qw.lvd.ui.player.dialog.DownLoadPopup
import com.qw.lvd.ui.player.dialog.SendDanMuViewModel
import com.hjq.permissions.XXPermissions
import common.Cancellable
import common.Privilege
import config.AppConfig
import za.VideoDb
import details.ActionTask
import details.DetailsAdapterSetup
import details.DetailsDivider
import details.DownloadConfirmCallback
import details.NotificationPermissionCallback
import details.PlayUrlTask
import details.UnlockCallback
import io.objectbox.kotlin.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialog
import logging.AppLog
import permission.PermissionInterceptor
import scope.ScopeUtils
import state.AppState
import toast.Toasts
import viewmodel.ViewModels
import java.lang.ref.SoftReference

class DetailsActivity :
    BaseAndroidOPiPActivity<ActivityDetailsBinding>(R.layout.activity_details) {

    /**
     * Only read here in onResume; when true, the video view is paused again right after resuming.
     */
    var isPaused = false
    /**
     * Together with isPopupShowing, this blocks the dialogScope call made on play state 4.
     */
    var isFinishedPlay = false
    /**
     * Advanced on play state -1, set to -1 when a local file starts, and set back to 0 when a
     * network source is used again.
     */
    var playIndex = 0

    /**
     * Cancelled in onDestroy.
     */
    var recordSubscription: Cancellable? = null

    /**
     * Kept by updateShowingState and checked before the state-4 dialog scope is opened.
     */
    var isPopupShowing: Boolean = false

    lateinit var controller: StandardVideoController
    /**
     * Read from the intent bundle with default 0. It keys the record query, the download lookup
     * and danmu loading, and is copied into AppState.currentVodId as a string.
     */
    val vodId: Int by bundle(0)
    /**
     * Passed to the controller. When true, it skips danmu loading, the local download lookup and
     * record saving.
     */
    val isLive: Boolean by bundle(false)

    val playModel: PlayModel by lazy { ViewModels.get(this, PlayModel::class.java) }
    val seriesModel: VideoSeriesViewModel by lazy {
        ViewModels.get(this, VideoSeriesViewModel::class.java)
    }
    private val danmuModel: SendDanMuViewModel by lazy {
        ViewModels.get(this, SendDanMuViewModel::class.java)
    }
    private val downModel: DownViewModel by lazy { ViewModels.get(this, DownViewModel::class.java) }
    var detail = DetailsBean.Detail()
    /**
     * Models of recyclerDetails. When there is more than one item, index 1 holds the current
     * source bean, and addReply keeps the comments at the end.
     */
    val sourceItems = arrayListOf<Any>()
    var sniffBean = SniffBean()
    var sourceKey = ""
    var comments = arrayListOf<Comments.Comment>()
    private val loadingDialog by lazy { LoadingDialog(this, "加载中...") }

    override fun initData() {
        AppState.currentVodId = vodId.toString()

        // onRefresh only registers the loader. The chained refresh() runs it at once, so the first
        // load needs no pull gesture.
        binding.page.onRefresh {
            ScopeUtils.pageScope(
                this,
                DetailsLoadTask(this@DetailsActivity, this)
            )
        }.refresh()
    }

    override fun initListeners() {
        binding.apply {

            // Clicks on llReply go through ViewClickAction with code 2.
            ClickUtils.setClick(ViewClickAction(2, this@DetailsActivity), llReply)
            videoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
                override fun onPlayStateChanged(playState: Int) {
                    val playBean = seriesModel.playBean
                    when (playState) {
                        -1 -> {
                            // Only while sourcePos is still inside sourceList does a state -1 log
                            // stopParse(5) and move playIndex on.
                            if (playBean.sourcePos < playBean.sourceList.size) {
                                stopParse(5)
                                playIndex++
                            }
                        }

                        4 -> {
                            // Opens an empty dialogScope unless playback has finished or a popup
                            // is already showing.
                            if (!isFinishedPlay && !isPopupShowing) {
                                ScopeUtils.dialogScope(this@DetailsActivity) { }
                            }

                        }
                    }
                }

                override fun onPlayerReset() {

                }
            })

        }
    }

    override fun initViews() {
        controller = StandardVideoController(this).apply {
            // Live mode is set before the controller is bound to the video view.
            setLive(isLive)
        }
        controller.setEnableInNormal(true)
        binding.videoView.apply {
            bindController(this, controller)
        }

        binding.recyclerDetails.apply {
            linear()
            divider(DetailsDivider.INSTANCE)
            setup(DetailsAdapterSetup(this@DetailsActivity))
        }

        // The newest record for this video, by createTime, is restored. With none,
        // playModel.recordBean keeps its default.
        val record = VideoDb.recordBox()
            .query {
                // Sorting by createTime descending and then taking findFirst yields the newest
                // record, because onPause stamps createTime on every save.
                orderDesc(VideoRecordBean_.createTime)
                equal(VideoRecordBean_.videoId, vodId.toLong())
            }.findFirst()
        if (record != null) {
            playModel.recordBean = record
        }
    }

    override fun observeData() {
        danmuModel.apply {
            danmuUrl.observe(this@DetailsActivity) {
                controller.loadDanmu(it, SoftReference(this@DetailsActivity))
            }
            sendDanmu.observe(this@DetailsActivity) {
                controller.danmuView?.addDanmu(it)
            }
        }

        // Example: with sourceItems of size 3, detail.sourceName "A" and playBean.sourceName "B",
        // index 1 is replaced and sourceName becomes "B". If sourceName is "", the bean is
        // inserted at 1 instead and later items shift. With a single item nothing changes and
        // sourceName stays as it was.
        seriesModel.playBeanData().observe(this) { playBean ->
            AppLog.debug(playBean.toString())
            if (sourceItems.isNotEmpty()) {
                if (detail.sourceName != playBean.sourceName) {
                   if (sourceItems.size>1){
                       if (detail.sourceName!=""){
                           sourceItems.set(1, playBean.sourceBean)

                       }else{
                           sourceItems.add(1, playBean.sourceBean)

                       }
                       detail.sourceName = playBean.sourceName
                   }
                }

                // The list models are reassigned on every emission, even when the source did not
                // change.
                binding.recyclerDetails.models = sourceItems

                if (playBean.sourceBean.seriesUrls.isNotEmpty()) {

                    // run returns this, so record is the same object as playModel.recordBean, and
                    // onPause later saves these edits.
                    val record = playModel.recordBean.run {
                        videoId = vodId
                        sourceName = playBean.sourceName

                        val urlInfo = playBean.sourceBean.seriesUrls[playBean.seriesPos]
                        seriesPos = playBean.seriesPos
                        // The resume position is cleared only when the series name changes, so a
                        // re-emission of the same episode keeps videoCurPos.
                        if (seriesName != urlInfo.seriesName) {
                            videoCurPos = 0
                            seriesName = urlInfo.seriesName
                        }

                        this
                    }

                    // Stays empty for live video or when VideoDb has no download for this series
                    // name.
                    var localUrl = ""
                    if (!isLive) {
                        danmuModel.appendDanmu(vodId, record.seriesPos)
                        val seriesName = record.seriesName
                        val dbDownLoadBean =
                            VideoDb.findDownload(
                                vodId,
                                seriesName
                            )
                        localUrl = dbDownLoadBean?.localUrl ?: ""
                    }

                    controller.setTitle("${record.videoName}-${record.seriesName}")
                    AppLog.debug("源名称：${record.sourceName}")
                    val curSourceList =
                        AppConfig.playerList()
                            .filter { it.playername == playBean.sourceBean.sourceFrom }

                    if (localUrl.isNotEmpty() && "file://$localUrl" != sourceKey) {
                        sourceKey = "file://$localUrl"
                        playIndex = -1
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = PlayUrlTask(this, sourceKey)
                        )
                    } else {
                        // When curSourceList is non-empty, playIndex is moved from -1 back to 0
                        // before the series URL is launched. Both branches play the same
                        // seriesPos, since record.seriesPos was just copied from playBean.
                        if (curSourceList.isNotEmpty()) {
                            if (playIndex == -1) {
                                playIndex = 0
                            }
                            AppLog.debug("开始1")
                            lifecycleScope.launch(Dispatchers.Main, block = PlayUrlTask(this, playBean.sourceBean.seriesUrls[playBean.seriesPos].seriesUrl))
                        } else {
                            val url = playBean.sourceBean.seriesUrls[record.seriesPos].seriesUrl
                            lifecycleScope.launch(
                                Dispatchers.Main,
                                block = PlayUrlTask(this, url)
                            )
                        }

                    }

                }
            }
        }
    }

    /**
     * Empty content is ignored. Existing comments are pulled out of sourceItems, the new one is
     * put first with a time in seconds, and the whole block is appended again, so the newest
     * comment leads the comment block.
     */
    fun addReply(content: String) {
        if (content.isNotEmpty()) {
            sourceItems.removeAll(comments)
            val comment = Comments.Comment()
            comment.comment_content = content
            comment.comment_time = System.currentTimeMillis() / 1000
            comments.add(0, comment)
            sourceItems.addAll(comments)
            binding.recyclerDetails.models = sourceItems
        }
    }

    /**
     * shown sets the flag first. finished or cancelled then clears it, so a call with both shown
     * and finished leaves it false.
     */
    fun updateShowingState(finished: Boolean, cancelled: Boolean, shown: Boolean) {
        if (shown) {
            isPopupShowing = true
        }
        if (finished || cancelled) {
            isPopupShowing = false
        }
    }

    override fun onDestroy() {
        // The cast view and the record subscription are released before super.onDestroy.
        controller.castView?.release()
        recordSubscription?.cancel()

        stopParse(4)
        super.onDestroy()
    }

    override fun onPause() {
        val model = playModel
        // The record is saved only for non-live video whose seriesName is set, which the playBean
        // observer does. createTime is stored in seconds as an Int.
        if (!isLive && model.recordBean.seriesName.length > 0) {
            model.recordBean.run {
                videoId = vodId
                videoCurPos = binding.videoView.currentPosition
                createTime = (System.currentTimeMillis() / 1000).toInt()
                VideoDb.saveRecord(this)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // super.onResume runs first, and the player is then put back into pause if the user had
        // paused it.
        if (isPaused) {
            binding.videoView.pause()
        }
    }

    fun handleAction(action: Int) {
        // Action 1 shows the download popup, 2 runs ActionTask in a lifecycle scope, 3 enters
        // picture-in-picture, and 4 requests the notification permission.
        when (action) {
            1 -> {
                DownLoadPopup(
                    this,
                    downModel,
                    seriesModel,
                    true,
                    DownloadConfirmCallback(this)
                ).apply {
                    popupInfo = PopupInfo()
                }.show()
            }

            2 -> {
                ScopeUtils.lifeScope(this, ActionTask(this))
            }

            3 -> {
                enterPipMode()
            }

            4 -> {
                XXPermissions(this).apply {
                    permission("android.permission.POST_NOTIFICATIONS")
                    interceptor = PermissionInterceptor()
                }.request(NotificationPermissionCallback(this))
            }
        }
    }

    /**
     * Only logs the code. Callers here pass 5 on play state -1 and 4 on destroy.
     */
    fun stopParse(code: Int) {
        AppLog.debug("停止解析" + code)
    }

    companion object {
        @JvmStatic
        fun checkPrivilege(activity: DetailsActivity, action: Int) {
            if (!Privilege.isUnlocked()) {
                Toasts.show("特权功能需解锁后使用")
                AdTipPopup(activity, UnlockCallback(activity, action)).apply {
                    popupInfo = PopupInfo()
                }.show()
            } else {
                activity.handleAction(action)
            }
        }
    }
}
