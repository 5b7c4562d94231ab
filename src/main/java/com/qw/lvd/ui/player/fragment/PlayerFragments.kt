/*
 * Two tabs of the player screen. Each reads vodId from its arguments and loads from the server in
 * a scope that is cancelled when its view is destroyed. PlayerFragment fetches the video detail,
 * shows its name and stores it in the activity-scoped PlayModel. It then hands the sources, with
 * the record's source and episode names, to the activity-scoped VideoSeriesViewModel.
 * CommentFragment lists the comments and publishes the whole response through
 * PlayModel.commentData.
 */
package com.qw.lvd.ui.player.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.gbaugk.xpy.R
import com.lvd.vd.ui.weight.dialog.VideoSeriesViewModel
import com.lxj.xpopup.core.PopupInfo
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.bean.Json
import com.qw.lvd.ui.player.PlayModel
import com.qw.lvd.weight.FeedBackPopup
import scope.ScopeUtils
import viewmodel.ViewModels

/** The video tab: loads the video and hands its sources to the series model. */
class PlayerFragment : Fragment(R.layout.fragment_player) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment has no arguments; a missing vodId reads as 0.
        val vodId = requireArguments().getInt("vodId")
        val playModel = ViewModels.get(requireActivity(), PlayModel::class.java)
        val seriesModel = ViewModels.get(requireActivity(), VideoSeriesViewModel::class.java)
        view.findViewById<View>(R.id.tv_feedback).setOnClickListener {
            FeedBackPopup(requireActivity()).apply { popupInfo = PopupInfo() }.show()
        }
        // Tied to the view's lifecycle, so a load still running when the view is destroyed is
        // cancelled at its next suspension.
        ScopeUtils.lifeScope(viewLifecycleOwner) {
            val vod = Json.get<DetailsBean.Detail>(Get<String>("/shark/api.php?action=detail&vodId=$vodId").await(), "vod")
            view.findViewById<TextView>(R.id.tv_name).text = vod.vod_name
            playModel.videoBean = vod
            val record = playModel.recordBean
            record.videoName = vod.vod_name
            seriesModel.setSources(vod.sources, record.sourceName, record.seriesName)
        }
    }
}

/** The discussion tab: lists the comments and posts their count. */
class CommentFragment : Fragment(R.layout.fragment_comment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vodId = requireArguments().getInt("vodId")
        // The fragment's root view must itself be the RecyclerView, or this cast throws.
        val list = (view as RecyclerView).linear()
        list.setup { addType<Comments.Comment>(R.layout.item_comment) }
        ScopeUtils.lifeScope(viewLifecycleOwner) {
            val comments = Json.gson.fromJson(Get<String>("/shark/api.php?action=comments&vodId=$vodId").await(), Comments::class.java)
            list.models = comments.list
            // Published only after the list has been filled.
            ViewModels.get(requireActivity(), PlayModel::class.java).commentData.value = comments
        }
    }
}
