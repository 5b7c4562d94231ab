/*
 * Stores a category prefix in the shared ValueHolder when a feedback type radio button is checked;
 * FeedbackSubmitListener later puts it before the message.
 */
package app.ui.web;

import android.widget.RadioGroup;

import com.gbaugk.xpy.R;

import runtime.ValueHolder;

public final class FeedbackTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ValueHolder tag;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ValueHolder tag = this.tag;
        // Any other checked id leaves the previous prefix unchanged.
        if (checkedId == R.id.rb_source) {
            tag.value = "片源错误：";
        } else if (checkedId == R.id.rb_play) {
            tag.value = "播放卡顿：";
        }
    }

    public FeedbackTypeListener(ValueHolder tag) {
        this.tag = tag;
    }
}
