/*
 * A feedback popup whose type listener and submit listener share one ValueHolder, so the type
 * picked in the radio group reaches the submit handler.
 */
package com.qw.lvd.weight

import android.content.Context
import app.ui.web.FeedbackSubmitListener
import app.ui.web.FeedbackTypeListener
import com.gbaugk.xpy.R
import com.lxj.xpopup.core.BasePopupView
import com.qw.lvd.databinding.PopupFeedbackBinding
import runtime.ValueHolder

class FeedBackPopup(context: Context) : BasePopupView(context) {
    var msg: String? = null

    override fun getImplLayoutId() = R.layout.popup_feedback

    override fun onCreate() {
        val binding = PopupFeedbackBinding.bind(this)
        val tag = ValueHolder()
        binding.rgType.setOnCheckedChangeListener(FeedbackTypeListener(tag))
        binding.submit.setOnClickListener(FeedbackSubmitListener(binding, this, tag))
        // Checked after both listeners are attached, so the default type passes through the type
        // listener before any submit.
        binding.rgType.check(R.id.rb_source)
    }
}
