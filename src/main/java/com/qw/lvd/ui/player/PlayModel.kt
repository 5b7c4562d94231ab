/*
 * Holds player-screen state that the activity and its fragments share through one activity-scoped
 * view model: the play record, the loaded video, the comments and a source position.
 */
package com.qw.lvd.ui.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qw.lvd.bean.Comments
import com.qw.lvd.bean.DetailsBean
import com.qw.lvd.bean.VideoRecordBean

class PlayModel : ViewModel() {
    var recordBean = VideoRecordBean()
    var videoBean = DetailsBean.Detail()
    val commentData = MutableLiveData<Comments>()
    val sourcePosData = MutableLiveData<Int>()
}
