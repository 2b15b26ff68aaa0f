/*
 * Lets one Function1 act as many click handlers. invoke picks a branch by classId, casts target to
 * the type that branch expects, runs one action and returns Unit.INSTANCE. Cases 0 and 14 pop the
 * target fragment's back stack, and cases 11 and 12 navigate through
 * NavigationUtils.navigateSafely. Case 1 starts an asynchronous load on the presenter. Cases 2, 5
 * and 6 pass a fixed value to a stored callback, and case 13 calls a provider. A classId with no
 * case returns null instead of Unit.
 */
package app.core;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;

import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves many callbacks; classId picks the branch and fixes the type that target and
 * arg are cast to. Built here: the topics screen's back (0), case 1, the topics-learned screen's
 * button, the training tab's topics header (2), expired-access (5) and last-day (6) banners, the
 * vocabulary test's cases 11 and 12, the word card's close (13) and the words-a-day screen's back
 * (14); the other cases wait in ActionHandler3.screens.java.
 */
public final class ActionHandler3 implements Function1 {

    /**
     * Chosen at construction and never changed. It decides which cast target gets and which single
     * action every invoke call performs.
     */
    public final int classId;
    /**
     * Must be an instance of the type that classId's case casts to; otherwise invoke throws
     * ClassCastException when the click arrives.
     */
    public final Object target;

    public ActionHandler3(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case first casts arg to View and calls getClass on it. So a null arg throws
        // NullPointerException and a non-View arg throws ClassCastException before any action
        // runs.
        switch (classId) {
            case 0: {
                ((View) arg).getClass();
                FragmentKt.findNavController((TopicsFragment) this.target).popBackStack();
                return Unit.INSTANCE;
            }
            case 1: {
                ((View) arg).getClass();
                TopicsLearnedFragment topicsLearnedFragment = (TopicsLearnedFragment) this.target;
                TopicsLearnedPresenter topicsLearnedPresenter = (TopicsLearnedPresenter) topicsLearnedFragment.getPresenter();
                TopicsLocalStore topicsRepository = topicsLearnedPresenter.repository;
                // zip emits only after both getTopics and getProgress succeed, pairing them as
                // Pair(topics, progress). subscribeOn(io) keeps both repository reads off the main
                // thread.
                Single observableZip = Single.zip(topicsRepository.getTopics(), topicsRepository.getProgress(), Pair::new).subscribeOn(Schedulers.io());
                // Results are observed on the main thread; errors are ignored, so a failed load
                // leaves the screen unchanged.
                Disposable disposable = observableZip.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> topicsLearnedPresenter.onTopicsProgressLoaded((Pair) result), error -> { });
                // The subscription is stored in the presenter's disposables container rather than
                // dropped, so it stays reachable from the presenter.
                topicsLearnedPresenter.disposables.add(disposable);
                return Unit.INSTANCE;
            }
            // The stored callback is cast to Function1 and receives ConstantSentinels.first. Cases
            // 5 and 6 differ only in passing ConstantSentinels.third and
            // DefaultInstance2.INSTANCE.
            case 2: {
                ((View) arg).getClass();
                ((Function1) ((ListenerHolder) this.target).callback).invoke(ConstantSentinels.first);
                return Unit.INSTANCE;
            }
            case 5: {
                ((View) arg).getClass();
                ((ListenerHolder) this.target).callback.invoke(ConstantSentinels.third);
                return Unit.INSTANCE;
            }
            case 6: {
                ((View) arg).getClass();
                ((ListenerHolder) this.target).callback.invoke(DefaultInstance2.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                ((View) arg).getClass();
                VocabularyTestCreateProgramFragment fragment = (VocabularyTestCreateProgramFragment) this.target;
                // ActionOnlyNavDirections carries only the action id and an empty argument bundle,
                // so the training screen gets no arguments from this click.
                NavigationUtils.navigateSafely(FragmentKt.findNavController(fragment), new ActionOnlyNavDirections(com.engbright.R.id.action_createProgramFragment_to_trainingFragment));
                return Unit.INSTANCE;
            }
            case 12: {
                ((View) arg).getClass();
                VocabularyTestResultPresenter vocabularyTestResultPresenter = (VocabularyTestResultPresenter) ((VocabularyTestResultFragment) this.target).getPresenter();
                TestResultsAcceptedEvent testResultsAcceptedEvent = TestResultsAcceptedEvent.ACCEPTED;
                // The ACCEPTED event is logged before any navigation, so it is recorded even if a
                // navigation call below throws.
                vocabularyTestResultPresenter.eventLogger.log(testResultsAcceptedEvent);
                VocabularyTestResultFragment vocabularyTestResultFragment = (VocabularyTestResultFragment) vocabularyTestResultPresenter.view;
                // The presenter's view field may be null when no view is attached, so that
                // navigation is guarded. The call that follows uses the target fragment directly.
                if (vocabularyTestResultFragment != null) {
                    NavigationUtils.navigateSafely(FragmentKt.findNavController(vocabularyTestResultFragment), new ActionOnlyNavDirections(com.engbright.R.id.action_testFragment_to_createProgramFragment));
                }
                NavigationUtils.navigateSafely(FragmentKt.findNavController((VocabularyTestResultFragment) this.target), new ActionOnlyNavDirections(com.engbright.R.id.action_testFragment_to_createProgramFragment));
                return Unit.INSTANCE;
            }
            // Closing the card only invokes the adapter's wordProvider with no arguments and
            // ignores its result.
            case 13: {
                ((View) arg).getClass();
                ((WordDetailsPagerAdapter) this.target).wordProvider.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                ((View) arg).getClass();
                FragmentKt.findNavController((WordsInDayFragment) this.target).popBackStack();
                return Unit.INSTANCE;
            }
            default:
                // Callers receive null here, not Unit.INSTANCE, for any unhandled classId.
                return null;
        }
    }
}
