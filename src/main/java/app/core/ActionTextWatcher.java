package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

/**
 * One TextWatcher serves several screens; kind picks the branch and fixes the runtime type of
 * target, so a mismatched pair throws ClassCastException on the first edit. Only the rate
 * feedback's branch (kind 1) is here; the other screens' branches wait in
 * src/unbuilt/java/app/core/ActionTextWatcher.screens.java.
 */
public final class ActionTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public ActionTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                FeedbackGiveAdviceViewModel rateFeedbackPresenter = (FeedbackGiveAdviceViewModel) ((RateFeedbackDialogFragment) obj).getPresenter();
                rateFeedbackPresenter.getClass();
                // The presenter keeps the latest text, and any earlier error is cleared on every
                // edit so the message goes away once the user types.
                rateFeedbackPresenter.feedbackText = String.valueOf(editable);
                RateFeedbackDialogFragment rateFeedbackDialogFragment = (RateFeedbackDialogFragment) rateFeedbackPresenter.view;
                // The view is null while detached; the text is still stored so it survives until
                // the view returns.
                if (rateFeedbackDialogFragment != null) {
                    rateFeedbackDialogFragment.setInputError(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
