package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.engbright.R;
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

/**
 * One TextWatcher serves several screens; kind picks the branch and fixes the runtime type of
 * target, so a mismatched pair throws ClassCastException on the first edit. Kind 0 (the AI dialog
 * input's send and tint, on afterTextChanged), kind 3 (the translation practice's typing, on
 * onTextChanged), kind 1 (the rate feedback's text, on afterTextChanged) and the kinds above 3 (the
 * words-in-sentences report's text, on afterTextChanged) are here; the other
 * kinds wait in ActionTextWatcher.screens.java.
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
            case 0:
                // String.valueOf turns a null Editable into the text "null" rather than failing.
                String valueOf = String.valueOf(editable);
                AiDialogInputView aiDialogInputView = (AiDialogInputView) obj;
                boolean z = false;
                // Send is enabled only for non-blank text shorter than the view's getMaxHeight()
                // value, which this branch uses as the length limit.
                if (!StringsKt.isBlank(valueOf)) {
                    if (valueOf.length() < aiDialogInputView.getMaxHeight()) {
                        z = true;
                    }
                }
                aiDialogInputView.setSendButtonEnabled(z);
                EditText editText = aiDialogInputView.binding.editText;
                int i2;
                // The tint is chosen in priority order: at or over maxTextLength is always the
                // invalid color, even when input is disabled or the field is empty.
                if (editText.length() >= aiDialogInputView.maxTextLength) {
                    i2 = R.color.chat_textfield_stroke_focus_invalid;
                } else if (aiDialogInputView.isInputEnabled && editText.length() > 0) {
                    i2 = R.color.ai_icon;
                } else {
                    i2 = R.color.icon_disabled;
                }
                editText.setBackgroundTintList(ContextCompat.getColorStateList(aiDialogInputView.getContext(), i2));
                return;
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
            case 2:
                return;
            case 3:
                return;
            default:
                // Every kind other than 0 to 3 lands here, so any unknown kind must carry a
                // WordsInSentencesReportDialogFragment.
                WordsInSentencesReportDialogPresenter scopedStateHolder = (WordsInSentencesReportDialogPresenter) ((WordsInSentencesReportDialogFragment) obj).getPresenter();
                scopedStateHolder.getClass();
                scopedStateHolder.pendingKey = String.valueOf(editable);
                WordsInSentencesReportDialogFragment wordsInSentencesReportDialogFragment = (WordsInSentencesReportDialogFragment) scopedStateHolder.view;
                if (wordsInSentencesReportDialogFragment != null) {
                    wordsInSentencesReportDialogFragment.showPromoCodeError(false);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        Object obj = this.target;
        switch (i4) {
            case 3:
                // Debounce: each keystroke cancels the pending timer and starts a new 1500 ms one,
                // so the task runs only after 1.5 s without typing.
                TranslationPracticePresenter translationPracticePresenter = (TranslationPracticePresenter) ((TranslationPracticeTrainingFragment) obj).getPresenter();
                Disposable taskHandle = translationPracticePresenter.getPendingTimer();
                if (taskHandle != null) {
                    taskHandle.dispose();
                }
                // The state is set only on a change, so repeated keystrokes do not push the same
                // TypingStart state again.
                if (translationPracticePresenter.loadState != LoadState.TypingStart) {
                    translationPracticePresenter.setLoadState(LoadState.TypingStart);
                }
                translationPracticePresenter.setPendingTimer(Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> translationPracticePresenter.setLoadState(LoadState.Loaded), Throwable::printStackTrace));
                return;
            default:
                return;
        }
    }
}
