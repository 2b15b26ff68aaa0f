/*
 * Runs one deferred action for the translation practice screen, chosen by step and applied to a
 * presenter and its fragment. invoke switches on step: some steps redisplay the sentence and log
 * the attempt, while others add a list item, change the load state and schedule another
 * TrainingPracticeAction after 1000 ms. This gives the chains 1 then 4, 6 then 2, and 7 then the
 * default step. The presenter's view may be null, so every step that touches the fragment checks
 * it first and still runs any presenter calls.
 */
package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrainingPracticeAction implements Function0 {
    public final int step;
    public final TranslationPracticePresenter presenter;

    public TrainingPracticeAction(TranslationPracticePresenter presenter, int step) {
        this.step = step;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        int step = this.step;
        TranslationPracticePresenter presenter = this.presenter;
        // Steps 0 to 7 have their own cases; 8 and any other value fall to default, which only
        // shows the sentence.
        switch (step) {
            case 0:
                presenter.showSentence();
                presenter.logAnswerAttempt();
                return Unit.INSTANCE;
            case 1:
                // Step 1 appends the last-sentence marker and sets Blinking, and one second later
                // step 4 hides the input.
                presenter.addListItem(FlowSentinel.LAST_SENTENCE);
                presenter.renderItems();
                presenter.setLoadState(LoadState.Blinking);
                AppUtils.scheduleDelayedWithDisposable(presenter, 1000L, () -> { new TrainingPracticeAction(presenter, 4).invoke(); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            case 2: {
                presenter.showSentence();
                TranslationPracticeTrainingFragment host = (TranslationPracticeTrainingFragment) presenter.view;
                if (host != null) {
                    // The input is enabled before requestFocus, because a disabled view can't take
                    // focus, and focused before showSoftInput, which opens the keyboard for the
                    // focused view.
                    Context context = host.requireContext();
                    Object service = context.getSystemService("input_method");
                    InputMethodManager imm = (InputMethodManager) service;
                    host.getBinding().answerInput.setEnabled(true);
                    host.getBinding().answerInput.requestFocus();
                    imm.showSoftInput(host.getBinding().answerInput, 0);
                }
                presenter.logAnswerAttempt();
                return Unit.INSTANCE;
            }
            case 3: {
                TranslationPracticeTrainingFragment host = (TranslationPracticeTrainingFragment) presenter.view;
                if (host != null) {
                    NavController controller = FragmentKt.findNavController(host);
                    // Leaves the practice screen by popping the navigation back stack; nothing
                    // happens if the fragment is gone.
                    controller.popBackStack();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                TranslationPracticeTrainingFragment host = (TranslationPracticeTrainingFragment) presenter.view;
                if (host != null) {
                    host.getBinding().answerInput.setEnabled(false);
                    // 8 is GONE and 0 is VISIBLE: input and submit hide, progress shows.
                    host.getBinding().answerInput.setVisibility(8);
                    host.getBinding().submitButton.setVisibility(8);
                    host.getBinding().progressView.setVisibility(0);
                    // Scrolls to the last adapter position so the final item shows above the
                    // progress view.
                    host.getBinding().sentencesList.scrollToPosition(host.getAdapter().getItemCount() - 1);
                }
                // With the input gone the practice is over: it is stored and the result follows.
                presenter.finishPractice();
                return Unit.INSTANCE;
            }
            case 5:
                // Step 5 logs the invalid attempt with reason WrongLanguage and a false flag, then
                // shows the sentence again without scheduling anything.
                presenter.logInvalidAttempt(AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason.WrongLanguage, false);
                presenter.showSentence();
                return Unit.INSTANCE;
            case 6:
                // Step 6 appends the skipped marker and shows Loading; one second later step 2
                // shows a sentence and reopens the keyboard.
                presenter.addListItem(FlowSentinel.SKIPPED);
                presenter.renderItems();
                presenter.setLoadState(LoadState.Loading);
                AppUtils.scheduleDelayedWithDisposable(presenter, 1000L, () -> { new TrainingPracticeAction(presenter, 2).invoke(); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            case 7:
                // Adds the wrong-direction message for the practice's direction, then step 8
                // redisplays the sentence after one second.
                presenter.addListItem(new WrongDirectionItem(presenter.getConfig().translationPracticeDirection));
                presenter.renderItems();
                presenter.setLoadState(LoadState.Loaded);
                AppUtils.scheduleDelayedWithDisposable(presenter, 1000L, () -> { new TrainingPracticeAction(presenter, 8).invoke(); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            default:
                presenter.showSentence();
                return Unit.INSTANCE;
        }
    }
}
