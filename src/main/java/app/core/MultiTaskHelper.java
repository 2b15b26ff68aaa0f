/*
 * Handles the Boolean outcome of a language check on a translation-practice answer: the answer is
 * added to the presenter's list and loading is shown, then a passing check sends the answer for
 * remote validation and a failing one counts an attempt. The presenter held in primary supplies
 * the config, network state, sentences and disposables, and the answer string held in secondary is
 * what gets sent. The request runs on the io scheduler, and its result arrives on the Android main
 * thread.
 */
package app.core;

import android.content.Context;

import com.daldano.data.server.TranslationPracticeValidateResponse;
import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

/**
 * One class serves many roles; mode picks the branch in accept, and primary and secondary hold
 * whatever each constructor stored. Here is the translation practice's answer with its language
 * checked (accept's default); the merged class's other members wait in MultiTaskHelper.screens.java.
 */
public class MultiTaskHelper implements Consumer<Object> {

    /**
     * Every mode value reaches the default branch, because the switch has no other case.
     */
    public final int mode;
    public Object primary;
    public Object secondary;

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            default:
                // obj must be a non-null Boolean, because a null would throw when it is unboxed in
                // the if below.
                Boolean isSuccess = (Boolean) obj;
                TranslationPracticePresenter translationPracticePresenter = (TranslationPracticePresenter) this.primary;
                String answer = (String) this.secondary;
                // The answer is listed and rendered before the outcome is known, so it appears
                // whichever branch runs.
                translationPracticePresenter.addListItem(new NamedValue(answer));
                translationPracticePresenter.renderItems();
                translationPracticePresenter.setLoadState(LoadState.Loading);
                if (isSuccess.booleanValue()) {
                    if (translationPracticePresenter.getNetwork().isConnected()) {
                        TranslationPracticeConfig translationPracticeConfig = translationPracticePresenter.getConfig();
                        // Reads the sentence at the presenter's current index, so that index must
                        // be within the range of getSentences().
                        String sentence = translationPracticePresenter.getSentences().get(translationPracticePresenter.getSentenceIndex()).label;
                        // Source and target tags follow the direction. FROM_ENG_TO_NATIVE gives
                        // English to user language, FROM_NATIVE_TO_ENG gives user language to
                        // English, and any other direction passes the user language for both.
                        Single<TranslationPracticeValidateResponse> request = translationPracticeConfig.remoteDataSource.checkTranslationPracticeAnswer("Ampl " + translationPracticeConfig.userIdStore.getUserId(), sentence, answer, translationPracticeConfig.getUserLanguage2(), translationPracticeConfig.translationPracticeDirection == TranslationPracticeDirection.FROM_ENG_TO_NATIVE ? translationPracticeConfig.englishLanguageTag() : translationPracticeConfig.getUserLanguage2(), translationPracticeConfig.translationPracticeDirection == TranslationPracticeDirection.FROM_NATIVE_TO_ENG ? translationPracticeConfig.englishLanguageTag() : translationPracticeConfig.getUserLanguage2()).subscribeOn(Schedulers.io());
                        // A response goes to ActionDispatcher2, built with 20 and the presenter.
                        // An error prints its trace and, if a view is attached, shows the
                        // connection dialog.
                        Disposable disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher2(20, translationPracticePresenter), throwable -> {
                            throwable.printStackTrace();
                            TranslationPracticeTrainingFragment failedFragment = (TranslationPracticeTrainingFragment) translationPracticePresenter.view;
                            if (failedFragment != null) {
                                DialogUtils.variantFour.showConnectionErrorDialog(failedFragment.requireContext(), dismissed -> { new TrainingPracticeAction(translationPracticePresenter, 3).invoke(); return Unit.INSTANCE; });
                            }
                        });
                        // Keeps the subscription in the presenter's disposables container
                        // alongside its other work.
                        translationPracticePresenter.disposables.add(disposable);
                    } else {
                        // When offline, no request is made and the same dialog is shown. Nothing
                        // is shown when the view is null.
                        TranslationPracticeTrainingFragment translationPracticeTrainingFragment = (TranslationPracticeTrainingFragment) translationPracticePresenter.view;
                        if (translationPracticeTrainingFragment != null) {
                            Context requireContext = translationPracticeTrainingFragment.requireContext();
                            DialogUtils.variantFour.showConnectionErrorDialog(requireContext, dismissed -> { new TrainingPracticeAction(translationPracticePresenter, 3).invoke(); return Unit.INSTANCE; });
                        }
                    }
                } else {
                    // For example, a first wrong-language result sets attempts to 1, logs false
                    // and retries after a delay. A second result sets it to 2, logs true and moves
                    // to the next sentence.
                    int attempts = translationPracticePresenter.getAttemptsOnSentence() + 1;
                    translationPracticePresenter.setAttemptsOnSentence(attempts);
                    if (attempts == 2) {
                        translationPracticePresenter.logInvalidAttempt(AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason.WrongLanguage, true);
                        translationPracticePresenter.nextSentence();
                    } else {
                        translationPracticePresenter.logInvalidAttempt(AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason.WrongLanguage, false);
                        // The retry runs TrainingPracticeAction with 7 after 1000 ms, scheduled
                        // against the presenter.
                        AppUtils.scheduleDelayedWithDisposable(translationPracticePresenter, 1000L, () -> { new TrainingPracticeAction(translationPracticePresenter, 7).invoke(); return Unit.INSTANCE; });
                    }
                }
                break;
        }
    }

    /**
     * Argument order is primary, mode, secondary. accept casts primary and secondary without
     * checking, so they must be the presenter and the answer string.
     */
    public MultiTaskHelper(Object primary, int mode, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }
}
