/*
 * Plays one album's episodes: it restores and saves watch progress in the local record database,
 * gates interstitial and reward ads, and falls back through parse interfaces and sources when
 * playback fails. initData loads the saved record, initViews wires the player, tabs and danmu
 * buttons, and observeData reacts to the series view model's play bean by updating the record and
 * then playing a local download or calling playSource. playSource walks the parse interfaces that
 * match the current source, in parseIndex order. When they run out, it advances sourcePos and asks
 * the series view model to change source, which feeds back into the same observer. parseIndex,
 * currentUrl and parseJob are mutable state shared by these paths, and a player error state of -1
 * re-enters playSource with the next index.
 */
package com.qw.lvd.ui.player

import logging.AppLog
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads.util.AdState
import app.ads.util.UserSession
import config.AppConfig
import scope.ScopeUtils.scopeNet
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.scope.NetCoroutineScope
import com.gbaugk.xpy.R
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lvd.core.base.LFragmentAdapter
import com.lvd.vd.bean.PlayBean
import com.lvd.vd.help.player.VideoView
import com.lvd.vd.ui.StandardVideoController
import com.lvd.vd.ui.weight.dialog.VideoSeriesViewModel
import com.lxj.xpopup.core.BasePopupView
import com.qw.lvd.base.BaseAndroidOPiPActivity
import com.qw.lvd.bean.VideoRecordBean_
import com.qw.lvd.databinding.ActivityPlayerBinding
import com.qw.lvd.ui.dialog.AdTipPopup
import com.qw.lvd.ui.dialog.SourcePopup
import com.qw.lvd.ui.dialog.SourceRightPopup
import com.qw.lvd.ui.mine.register.LoginActivity
import com.qw.lvd.ui.player.dialog.SendDanMuViewModel
import com.qw.lvd.ui.player.dialog.SendDmPopup
import com.qw.lvd.ui.player.dialog.SeriesRightPopup
import com.qw.lvd.ui.player.fragment.CommentFragment
import com.qw.lvd.ui.player.fragment.PlayerFragment
import com.drake.serialize.intent.bundle
import e4.arg
import viewmodel.ViewModels
import io.objectbox.query.QueryBuilder
import j9.CastServer
import java.lang.ref.SoftReference
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toast.Toasts
import loading.LoadingDialog
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import q4.AdConfig
import q4.AdLoader
import com.lxj.xpopup.enums.PopupPosition
import s8.DecodeUtil
import click.ClickUtils.setClick as click
import t9.DanmuSettings
import t9.PlayUrls
import vb.ContentAdapter
import y9.VodControlListener
import za.VideoDb

/**
 * Des：视频详情界面
 */
class PlayerActivity :
    BaseAndroidOPiPActivity<ActivityPlayerBinding>(R.layout.activity_player) {

    /*传递进来的的专辑id*/
    private val vodId: Int by bundle(0)

    /*传递进来的的专辑代号*/
    private val seriesName: String by bundle("")

    /**
     * Each view model is fetched through ViewModels.get on first use, with this activity as the
     * owner.
     */
    private val playModel by lazy { ViewModels.get(this@PlayerActivity, PlayModel::class.java) }
    private val sendDanMuViewModel by lazy { ViewModels.get(this@PlayerActivity, SendDanMuViewModel::class.java) }
    private val seriesViewModel by lazy { ViewModels.get(this@PlayerActivity, VideoSeriesViewModel::class.java) }

    //标签标题
    var tabTitles = listOf(
        "视频",
        "讨论"
    )

    //存放碎片的所有ui
    private val fragments = ArrayList<Fragment>()

    //解析任务
    private var parseJob: NetCoroutineScope? = null

    //碎片的适配器
    private val pagerAdapter by lazy { LFragmentAdapter(this) }

    //视频控制器
    private val videoController by lazy { StandardVideoController(this) }

    //当前播放的url
    private var currentUrl = ""
    /**
     * Index into the parse interfaces filtered for the current source; -1 marks that a local
     * download is playing.
     */
    private var parseIndex = 0

    //广告加载器
    private val adLoader: AdLoader by lazy {
        // The loader holds the activity only through a SoftReference.
        AdLoader(SoftReference(this))
    }

    private val loadingDialog: LoadingDialog by lazy {
        // A single dialog reused by both reward-ad paths, so show and dismiss always act on the
        // same instance.
        LoadingDialog(this, "加载中...", 4)
    }

    override fun initData() {
        //记录当前专辑名
        if (seriesName.isNotEmpty()) {
            // Set before the record lookup; if a saved record is found it replaces the whole bean,
            // so this value only survives when nothing is stored.
            playModel.recordBean.seriesName = seriesName
        }
        //恢复上次的记录
        val query = VideoDb.recordBox().query().also {
            // Matches the video id and, only when a series name was passed in, the exact
            // case-sensitive series name; without one, findFirst returns any record for this
            // video.
            it.equal(VideoRecordBean_.videoId, vodId.toLong())
            if (seriesName.isNotEmpty()) {
                it.equal(
                    VideoRecordBean_.seriesName,
                    seriesName,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
            }
        }.build()
        //如果有记录，就修改模型的值
        val recordBean = query.findFirst()
        if (recordBean != null) {
            // The restored record carries the series name, position and source used later by the
            // observers and onPause.
            playModel.recordBean = recordBean
        }
        //初始化弹幕
        val showDm = DanmuSettings.isShowDanmu()
        // Applies the persisted danmu visibility setting to the control view before playback
        // starts.
        videoController.vodControlView?.setShowDmContent(showDm)

        //弹出广告
        if (AdConfig.adInterval == 0) {
            // With an interval of 0 the count is pinned to 0, so the check below (0 > 0) never
            // shows the interstitial.
            AdConfig.playCount = AdConfig.adInterval
        } else {
            AdConfig.playCount = AdConfig.playCount + 1
        }
        // With an interval of 3, the openings after a shown ad count 1, 2, 3, 4, and the ad
        // appears on the fourth; non-VIP users only.
        if (AdConfig.playCount > AdConfig.adInterval && !AdState.isVip()) {
            // The counter resets only when the first callback flag is true, so an ad that did not
            // show is tried again on the next opening.
            adLoader.showInterstitial(AdConfig.interstitialAdId()) { shown: Boolean, _: Boolean, _: Boolean ->
                if (shown) AdConfig.playCount = 0
            }
        }
    }

    override fun initListeners() {
        /*设置控制下的监听事件*/
        videoController.setVodControlListener(object : VodControlListener {
            override fun onPause() = Unit

            override fun loadAd() {
                // The loading dialog stays up until the reward ad's callback runs.
                loadingDialog.show()
                adLoader.showReward(AdConfig.rewardAdId()) {
                    loadingDialog.dismiss()
                }
            }

            override fun onCast() {
                // Casting is gated behind a reward ad only when ads and cast ads are enabled, the
                // user is not VIP and no reward has been earned yet; otherwise the cast view opens
                // at once.
                if (AdConfig.isAdEnabled() && AdConfig.castAdEnabled && !AdState.isVip() && !AdConfig.isRewarded()) {
                    //弹出广告
                    val popupInfo = PopupInfo()
                    // The popup's confirm action plays a reward ad and opens the cast view only
                    // from its callback.
                    val popupView: BasePopupView = AdTipPopup(this@PlayerActivity) {
                        loadingDialog.show()
                        adLoader.showReward(AdConfig.rewardAdId()) {
                            loadingDialog.dismiss()
                            videoController.castView?.show()
                        }
                    }
                    popupView.popupInfo = popupInfo
                    popupView.show()
                } else {
                    videoController.castView?.show()
                }
            }

            override fun onPip() {
                enterPipMode()
            }

            override fun onRefreshSeries() {
                seriesViewModel.refreshSeries()
            }

            // Saves progress to the database at a throttled rate.
            override fun onProgress(time: Int) {
                //保存到数据库
                val recordBean = playModel.recordBean
                if (time > 0) {
                    val curTime = time.toLong()
                    // Saves when playback jumped back or moved more than 3000 past the stored
                    // value: with 10000 stored, 12000 is skipped, 13500 is saved and 5000 is
                    // saved.
                    if (curTime < recordBean.videoCurPos || curTime - recordBean.videoCurPos > 3000) {
                        recordBean.videoCurPos = curTime
                        VideoDb.saveRecord(recordBean)
                    }
                }
            }

            // Keeps the bottom bar in step with the player's danmu state; INVISIBLE keeps the send
            // label's layout space.
            override fun onDanmuSwitch(show: Boolean) {
                videoController.danmuView?.toggle()
                val ivDanmu = binding.ivDanmu
                if (show) {
                    ivDanmu.setImageResource(R.mipmap.iv_danmu)
                    binding.tvDm.visibility = View.VISIBLE
                } else {
                    ivDanmu.setImageResource(R.mipmap.iv_dm_close)
                    binding.tvDm.visibility = View.INVISIBLE
                }
            }

            override fun onSendDanmu() {
                // Sending danmu requires a non-empty user id; otherwise the user is sent to login.
                if (UserSession.userInfo().uid.isNotEmpty()) {
                    val videoView = binding.videoView
                    val popupInfo = PopupInfo()
                    popupInfo.isViewMode = false
                    popupInfo.hasShadowBg = false
                    popupInfo.isDarkTheme = false
                    // Passes the video name, album id, episode position and the player's current
                    // position to the send popup.
                    val popupView: BasePopupView = SendDmPopup(
                        this@PlayerActivity,
                        playModel.videoBean.vod_name,
                        vodId,
                        playModel.recordBean.seriesPos,
                        videoView.currentPosition,
                        sendDanMuViewModel
                    )
                    popupView.popupInfo = popupInfo
                    popupView.show()
                } else {
                    Toasts.show("请先登录")
                    startActivity(Intent(this@PlayerActivity, LoginActivity::class.java))
                }
            }

            override fun onShowSeries() {
                val popupInfo = PopupInfo()
                popupInfo.isDarkTheme = false
                popupInfo.isViewMode = false
                popupInfo.hasShadowBg = false
                popupInfo.popupPosition = PopupPosition.Right
                val popupView: BasePopupView = SeriesRightPopup(this@PlayerActivity, seriesViewModel)
                popupView.popupInfo = popupInfo
                popupView.show()
            }

            override fun onShowSource() {
                val playBean = seriesViewModel.playBean
                // Portrait uses the plain source popup with default settings, landscape a
                // right-side panel; both restart parsing from interface 0 of the chosen source.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    val popupInfo = PopupInfo()
                    val popupView: BasePopupView = SourcePopup(
                        this@PlayerActivity,
                        playBean.sourceList,
                        playBean.sourceName
                    ) { switchSource(it, 0) }
                    popupView.popupInfo = popupInfo
                    popupView.show()
                } else {
                    val popupInfo = PopupInfo()
                    popupInfo.isDarkTheme = false
                    popupInfo.isViewMode = false
                    popupInfo.hasShadowBg = false
                    popupInfo.popupPosition = PopupPosition.Right
                    val popupView: BasePopupView = SourceRightPopup(
                        this@PlayerActivity,
                        playBean.sourceList,
                        playBean.sourceName
                    ) { switchSource(it, 0) }
                    popupView.popupInfo = popupInfo
                    popupView.show()
                }
            }
        })

        //播放出错时尝试下一个解析
        binding.videoView.setOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayerReset() {
            }

            override fun onPlayStateChanged(playState: Int) {
                val playerBean = seriesViewModel.playBean
                // A state of -1 is handled as a playback error: the running parse is cancelled and
                // the next interface is tried, with ++ advancing the field before the call.
                if (playState == -1 && playerBean.sourcePos < playerBean.sourceList.size) {
                    cancelParse()
                    playSource(playerBean, currentUrl, ++parseIndex)
                }
            }
        })
    }

    override fun initViews() {
        // Any "finish" event on the bus closes this screen.
        LiveEventBus.get<Any>("finish").observe(this) {
            finish()
        }
        //设置状态栏透明
        ImmersionBar.with(this)
            .statusBarView(binding.status)
            .statusBarDarkFont(false)
            .navigationBarColor(com.lvd.core.R.color.white)
            .init()
        // The comment count shows "0" until commentData delivers a value.
        binding.setComment("0")
        videoController.setGestureEnabled(false)
        videoController.setEnableInNormal(true)
        bindController(binding.videoView, videoController)
        // Marked as VIP when the user is VIP or ads are disabled.
        binding.videoView.setVip(AdState.isVip() || !AdConfig.isAdEnabled())
        //添加播放碎片
        PlayerFragment().also {
            // Both fragments receive the album id under the key "vodId".
            it.arg(Pair("vodId", vodId))
            fragments.add(it)
        }
        //添加评论碎片
        CommentFragment().also {
            it.arg(Pair("vodId", vodId))
            fragments.add(it)
        }
        //设置适配器
        pagerAdapter.setList(fragments)
        binding.tabLayout.setContentAdapter(ContentAdapter(this, binding))
        binding.playerPager.let {
            // An offscreen limit equal to the fragment count keeps both pages alive while
            // switching tabs.
            it.setOffscreenPageLimit(fragments.size)
            it.adapter = pagerAdapter
            binding.tabLayout.setViewPager2(it)
        }
        //弹幕开关
        click({
            videoController.vodControlView?.switchDanmu()
        }, binding.frDm)
        //发送弹幕
        click({
            videoController.vodControlView?.showSendDanmu()
        }, binding.tvDm)
    }

    override fun observeData() {
        //监听评论的变化
        playModel.commentData.observe(this) {
            // Counts above 999 show "999+"; otherwise, when PlayUrls.current() is non-empty, one
            // is added, so 5 shows "6".
            val comment = when {
                it.comment_count > 999 -> "999+"
                PlayUrls.current().isNotEmpty() -> "${it.comment_count + 1}"
                else -> "${it.comment_count}"
            }
            binding.setComment(comment)
        }
        //切换播放源监听
        playModel.sourcePosData.observe(this) {
            // Source changes coming from the model restart at parse interface 0.
            switchSource(it, 0)
        }
        //注册发弹幕成功之后的业务
        sendDanMuViewModel.sendResult.observe(this) {
            // The sent danmu goes to the controller together with a soft reference to this
            // activity.
            videoController.addSentDanmu(it, SoftReference(this))
        }
        //注册获取弹幕列表的业务
        sendDanMuViewModel.danmuData.observe(this) {
            // Loaded danmu lists are fed into the danmu view when it exists.
            videoController.danmuView?.addDanmu(it)
        }
        //选集界面修改回调
        seriesViewModel.playBeanData().observe(this) { newBean ->
            if (newBean.sourceBean.seriesUrls.isEmpty()) return@observe
            // The episode at seriesPos provides currentUrl, which error retries and same-source
            // switches reuse.
            val currentBean = newBean.sourceBean.seriesUrls[newBean.seriesPos]
            //获取当前集播放地址
            currentUrl = currentBean.seriesUrl
            //设置当前视频id
            val recordBean = playModel.recordBean
            // The record is re-keyed to this album and the current source each time the play bean
            // changes.
            recordBean.videoId = vodId
            recordBean.sourceName = newBean.sourceName
            //判断这一集是不是点开的新视频
            val isSame = recordBean.seriesName == currentBean.seriesName
            // A different episode name counts as a new episode: its saved position restarts at 0,
            // and in play mode 2 the refresh flag is raised.
            if (!isSame) {
                recordBean.videoCurPos = 0
                recordBean.seriesName = currentBean.seriesName
                if (AdConfig.playMode == 2) AdConfig.refreshFlag = true
            }
            // The episode position is stored whether or not the episode changed.
            recordBean.seriesPos = newBean.seriesPos
            //如果已经在播放这一集，直接不处理
            if (currentUrl == PlayUrls.lastUrl()) {
                //直接继续播放
                videoController.continueView?.visibility = View.VISIBLE
                // When the url equals the last played one, only the continue view is shown and its
                // timer stopped; nothing is reloaded.
                videoController.continueTimer.cancel()
                return@observe
            }
            //判断本地下载链接
            val downloadEntity = VideoDb.findDownload(vodId, recordBean.seriesName)
            // A download is looked up by album id and episode name; no entity gives an empty local
            // url.
            val localUrl = downloadEntity?.localUrl ?: ""
            //播放信息
            videoController.setTitle("${recordBean.videoName}-${recordBean.seriesName}")
            // Short videos are switched to full screen.
            videoController.setFullScreen(playModel.videoBean.isShort())
            AppLog.debug("源名称：${recordBean.sourceName}")
            //请求弹幕列表接口
            sendDanMuViewModel.loadSeriesDetail(vodId, recordBean.seriesPos, newBean)
            //播放本地下载
            if (localUrl.isNotEmpty()) {
                //本地文件播放也放入当前播放记录
                parseIndex = -1
                // The download's own player type is used, defaulting to "0"; parseIndex was set to
                // -1 just above to mark local playback.
                val type = downloadEntity?.playerType ?: "0"
                playUrl(localUrl, type)
                return@observe
            }
            //在线播放逻辑（解析/直链）
            if (parseIndex == -1) {
                // The -1 marker is cleared here; any other value is kept, so the next episode
                // starts at the interface that last got this far.
                parseIndex = 0
            }
            AppLog.debug("开始1")
            playSource(newBean, currentBean.seriesUrl, parseIndex)
        }
    }

    override fun onDestroy() {
        // The ad loader is destroyed and the refresh flag raised when the screen goes away.
        adLoader.destroy()
        AdConfig.refreshFlag = true
        videoController.castView?.release()
        // The cast listener is cleared so the cast binder no longer calls into this activity.
        CastServer.binder?.setCastListener(null)
        //取消协程
        parseJob?.cancel(null)
        // The job is dropped after cancelling so no scope outlives the activity.
        parseJob = null
        super.onDestroy()
    }

    override fun onPause() {
        //关闭时保存进度到数据库
        val recordBean = playModel.recordBean
        // Progress is saved only once an episode name is known; createTime is stored in whole
        // seconds.
        if (recordBean.seriesName.isNotEmpty()) {
            recordBean.videoId = vodId
            recordBean.videoCurPos = binding.videoView.currentPosition
            recordBean.createTime = (System.currentTimeMillis() / 1000).toInt()
            VideoDb.saveRecord(recordBean)
            // Posts 1 on "record" so other screens can react to the saved progress.
            LiveEventBus.get<Int>("record").post(1)
        }
        super.onPause()
    }

    /*提供控制器给碎片调用*/
    @JvmName("videoController") fun getVideoController() = videoController

    /**
     * 取消正在进行的解析
     */
    fun cancelParse() {
        // Only cancels; the reference stays so a later cancel is harmless.
        parseJob?.cancel(null)
    }

    /**
     * 根据数据源修改播放器状态。
     */
    private fun switchSource(newSourcePos: Int, initParse: Int) {
        // The player is released and the parse index reset before choosing between the two
        // branches.
        val playBean = seriesViewModel.playBean
        val currentSourcePos = playBean.sourcePos
        binding.videoView.release()
        parseIndex = initParse
        cancelParse()
        if (newSourcePos == currentSourcePos) {
            // The same source replays currentUrl from the requested interface.
            playSource(playBean, currentUrl, parseIndex)
        } else if (newSourcePos < playBean.sourceList.size) {
            // A different valid source updates the bean, and changeSource drives the play-bean
            // observer; an index past the list does nothing after the release.
            playBean.sourcePos = newSourcePos
            playBean.sourceBean = playBean.sourceList[newSourcePos]
            playBean.sourceName = playBean.sourceBean.sourceName
            seriesViewModel.changeSource(playBean, playBean.sourceName, playBean.seriesName)
        }
    }

    /**
     * 直链播放，根据不同播放器类型，选用不同的播放器解析。
     */
    private fun playUrl(
        url: String,
        playerType: String = "0",
        headers: HashMap<String, String> = HashMap()
    ) {
        // Runs on the main dispatcher because it is also called from inside the network scope; the
        // player type must be set before the url and start.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.videoView.setPlayerType(playerType)
            binding.videoView.setUrl(url, headers)
            binding.videoView.start()
        }
    }

    /**
     * 开始解析视频。
     */
    fun playSource(bean: PlayBean, seriesUrl: String, startIndex: Int) {
        // The field always mirrors the index being tried, so error retries continue from here.
        parseIndex = startIndex
        // Only interfaces whose playername equals the source's sourceFrom are tried.
        val playerInfos = AppConfig.playerList().filter {
            it.playername == bean.sourceBean.sourceFrom
        }
        AppLog.debug("解析位置：$parseIndex---${playerInfos.size}")
        //如果不需要解析
        if (playerInfos.isEmpty() && parseIndex == 0) {
            playUrl(seriesUrl)
            return
        }
        // With two interfaces, index 2 is past the end, so the next source is tried.
        val isLast = parseIndex >= playerInfos.size
        if (!isLast) {
            binding.videoView.release()
            val playerInfo = playerInfos[parseIndex]
            cancelParse()
            //解析接口地址
            val playerScript = AdState.resolveUrl(playerInfo.playerjiekou)
            // An empty resolved script plays the episode url directly with this interface's player
            // type.
            if (playerScript.isNotEmpty()) {
                val scope = scopeNet {
                    val urlHeader = hashMapOf<String, String>()
                    val userAgent = playerInfo.playerua
                    // Each line is split at its first colon and all whitespace is stripped from
                    // both parts, so "User-Agent: Mozilla 5.0" gives key "User-Agent" and value
                    // "Mozilla5.0"; lines without a colon are skipped.
                    userAgent.split("\n").forEach {
                        val endIndex = it.indexOf(':')
                        if (endIndex > -1) {
                            val key = it.substring(0, endIndex).replace("\\s".toRegex(), "")
                            val value = it.substring(endIndex + 1).replace("\\s".toRegex(), "")
                            urlHeader[key] = value
                        }
                    }
                    var parsedUrl = ""
                    // A parseType other than "0" sends a GET to script plus episode url and reads
                    // the field named by matching, or "url" when matching is empty.
                    if (playerInfo.parseType != "0") {
                        val url = playerScript + seriesUrl
                        val res = Get<String>(url) { for ((k, v) in urlHeader) setHeader(k, v) }.await()
                        parsedUrl = JSONObject(res).optString(
                            playerInfo.matching.ifEmpty { "url" }
                        ) ?: ""
                    } else {
                        // Type "0" posts the script, url and matching to this path, and the
                        // response is run through DecodeUtil.decode before JSON parsing.
                        val path = "/shark/api.php?action=parsevod"
                        val res = Post<String>(path) {
                            for ((k, v) in urlHeader) setHeader(k, v)
                            param("parse", playerScript)
                            param("url", seriesUrl)
                            param("matching", playerInfo.matching)
                        }.await()
                        val json = JSONObject(DecodeUtil.decode(res))
                        AppLog.debug("解析：$json")
                        parsedUrl = json.optString("url") ?: ""
                    }
                    // Only a non-empty result starting with "http" is played, with the same
                    // headers; anything else recurses to the next interface.
                    if (parsedUrl.isNotEmpty() && parsedUrl.startsWith("http")) {
                        playUrl(parsedUrl, playerInfo.playerType, urlHeader)
                    } else {
                        playSource(bean, seriesUrl, ++parseIndex)
                    }
                }
                // Any failure in the request or parsing also moves on to the next interface.
                scope.catch { playSource(bean, seriesUrl, ++parseIndex) }
                // Kept so cancelParse and onDestroy can stop this request.
                parseJob = scope
            } else {
                AppLog.debug("播放类型2")
                playUrl(seriesUrl, playerInfo.playerType)
            }
        } else {
            cancelParse()
            // All interfaces are used up, so the index restarts at 0 for the next source.
            parseIndex = 0
            val playBean = seriesViewModel.playBean
            // When the advanced position is valid, changeSource re-enters the play-bean observer
            // with the new source.
            playBean.sourcePos += 1
            if (playBean.sourcePos < playBean.sourceList.size) {
                binding.videoView.release()
                playBean.sourceBean = playBean.sourceList[playBean.sourcePos]
                playBean.sourceName = playBean.sourceBean.sourceName
                seriesViewModel.changeSource(playBean, playBean.sourceName, playBean.seriesName)
            } else {
                AppLog.debug("请重试或反馈")
                binding.videoView.release()
                // sourcePos is now at or past the list size, so the error listener's check fails
                // and no further retry starts.
                binding.videoView.setPlayState(-1)
            }
        }
    }
}
