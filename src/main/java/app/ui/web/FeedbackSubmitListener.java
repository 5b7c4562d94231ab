/*
 * On click, builds a feedback message from the typed text and a category prefix held in a
 * ValueHolder shared with FeedbackTypeListener, then submits it as a task in the popup's scope.
 */
package app.ui.web;

import android.view.View;

import com.qw.lvd.databinding.PopupFeedbackBinding;
import com.qw.lvd.weight.FeedBackPopup;

import runtime.ValueHolder;

import scope.ScopeUtils;

import text.StringUtils;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final PopupFeedbackBinding binding;

    public final FeedBackPopup popup;

    public final ValueHolder tag;

    @Override
    public final void onClick(View view) {
        PopupFeedbackBinding popupFeedbackBinding = this.binding;
        FeedBackPopup feedBackPopup = this.popup;
        ValueHolder tag = this.tag;
        // Leading and trailing whitespace is removed, so input "  slow " becomes "slow".
        String content = StringUtils.trim(String.valueOf(popupFeedbackBinding.feedbackInput.getText())).toString();
        String message = tag.value + content;
        // The task receives the prefix followed by the trimmed text, and the callback is attached
        // to the launched job.
        ScopeUtils.launch(feedBackPopup, new SubmitFeedbackTask(feedBackPopup, message)).callback = new SubmitFeedbackCallback(feedBackPopup);
    }

    public FeedbackSubmitListener(PopupFeedbackBinding popupFeedbackBinding, FeedBackPopup feedBackPopup, ValueHolder tag) {
        this.binding = popupFeedbackBinding;
        this.popup = feedBackPopup;
        this.tag = tag;
    }
}
