/*
 * Routes text edits to screen presenters. For rate feedback it copies the finished text into the
 * presenter and clears the input error. For translation practice it debounces typing: every change
 * disposes the presenter's pending timer and schedules a new one, so Loaded is set again only
 * after typing pauses. beforeTextChanged does nothing for any kind.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * One TextWatcher serves several screens; kind picks the branch and fixes the runtime type of
 * target, so a mismatched pair throws ClassCastException on the first edit. Kind 3 (the translation
 * practice's typing, on onTextChanged) and kind 1 (the rate feedback's text, on afterTextChanged) are
 * here; the other kinds wait in ActionTextWatcher.screens.java.
 */
public final class ActionTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public ActionTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 1:
                FeedbackGiveAdviceViewModel rateFeedbackPresenter = (FeedbackGiveAdviceViewModel) ((RateFeedbackDialogFragment) this.target).getPresenter();
                // Throws NullPointerException here if the fragment has no presenter.
                rateFeedbackPresenter.getClass();
                // String.valueOf stores the text; a null editable would be stored as the string
                // "null".
                rateFeedbackPresenter.feedbackText = String.valueOf(editable);
                RateFeedbackDialogFragment rateFeedbackDialogFragment = (RateFeedbackDialogFragment) rateFeedbackPresenter.view;
                // The error is cleared only while the presenter holds a view; the text is saved
                // either way.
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
        switch (this.kind) {
            case 3:
                TranslationPracticePresenter translationPracticePresenter = (TranslationPracticePresenter) ((TranslationPracticeTrainingFragment) this.target).getPresenter();
                // Cancels the previous timer, so each keystroke restarts the 1500 ms wait instead
                // of queuing several callbacks.
                Disposable taskHandle = translationPracticePresenter.getPendingTimer();
                if (taskHandle != null) {
                    taskHandle.dispose();
                }
                // TypingStart is set only on the transition, so repeated keystrokes don't set the
                // same state again.
                if (translationPracticePresenter.loadState != LoadState.TypingStart) {
                    translationPracticePresenter.setLoadState(LoadState.TypingStart);
                }
                // Edits at 0 ms and 1000 ms leave one live timer, which sets Loaded on the main
                // thread at 2500 ms; errors are only printed.
                translationPracticePresenter.setPendingTimer(Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> translationPracticePresenter.setLoadState(LoadState.Loaded), Throwable::printStackTrace));
                return;
            default:
                return;
        }
    }
}
