/*
 * Hand-written ViewBinding for the details layout. Each view is looked up once by id at
 * construction, and bind wraps an existing root, which is how BaseAndroidOPiPActivity fills
 * binding.
 */
package com.qw.lvd.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.PageRefreshLayout
import com.gbaugk.xpy.R
import com.lvd.vd.help.player.VideoView

class ActivityDetailsBinding(private val rootView: View) : ViewBinding {
    /**
     * For a missing id findViewById returns null, and assigning that to a non-null property throws
     * at construction, so the root must contain every id.
     */
    val page: PageRefreshLayout = rootView.findViewById(R.id.page)
    val llReply: LinearLayout = rootView.findViewById(R.id.ll_reply)
    val etReply: EditText = rootView.findViewById(R.id.et_reply)
    val videoView: VideoView = rootView.findViewById(R.id.video_view)
    val recyclerDetails: RecyclerView = rootView.findViewById(R.id.recycler_details)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun bind(root: View) = ActivityDetailsBinding(root)
    }
}
