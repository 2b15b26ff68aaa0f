/*
 * Callers build one instance per role and pass it where a consumer or an RxJava Function is
 * expected. Each branch casts payload to its own type, so a mode paired with the wrong payload
 * fails with ClassCastException. accept turns the counts gathered by a problem-training view model
 * into navigation to a result screen. apply either resets a repetition session, maps an access
 * state to a grant flag, or turns an acknowledgement check into a Completable.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.billing.data.AppAccessState;
import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.additional.problem.AdditionalProblemTrainingFragment;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * One class serving many single-method roles; the int mode picks which behaviour runs, and payload
 * holds the object that behaviour needs: accept mode 1, apply modes 2 (a repetition starts over its
 * words), 12 and 13 (the other modes wait in MultiModeDelegate.screens.java).
 */
public class MultiModeDelegate implements Function<Object, Object> {
    /**
     * Fixed at construction; with an unmatched mode, accept does nothing and apply returns null.
     */
    public int mode;
    public Object payload;

    public MultiModeDelegate(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    public void accept(final Object task) {
        // Mode 1 handles a finished problem training.
        switch (this.mode) {
            case 1: {
                ((Integer) task).getClass();
                final ProblemTrainingViewModel viewModel = (ProblemTrainingViewModel) this.payload;
                AdditionalProblemTrainingFragment fragment = (AdditionalProblemTrainingFragment) viewModel.getView();
                // If the view is already gone, nothing navigates.
                if (fragment != null) {
                    int healedCount = viewModel.repository.healedCount;
                    int size = viewModel.repository.problemWordsCount;
                    ProblemRepository flags = viewModel.repository;
                    boolean isInterrupted = flags.isProgressTraining;
                    boolean isCompleted = flags.isAdditionalTraining;
                    NavController findNavController = FragmentKt.findNavController(fragment);
                    // This session's counts are added to those received through the navigation
                    // arguments. For example, 3 healed words from the arguments plus 2 healed now
                    // gives 5.
                    int healedWords = fragment.getNavArgs().getHealedWordsCount() + healedCount;
                    int problemWords = fragment.getNavArgs().getProblemWordsInTrainingCount() + size;
                    AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = fragment.getNavArgs().getPlaceStartedFrom();
                    placeStartedFrom.getClass();
                    NavigationUtils.navigate(findNavController, new ProblemTrainingResultDirections(placeStartedFrom, healedWords, problemWords, isCompleted, isInterrupted));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 2: {
                List list = (List) obj;
                list.getClass();
                RepeatSession state = (RepeatSession) this.payload;
                // Replaces the word list and rewinds to the first word. totalRounds counts chunks
                // of 20, so 45 words give 3 rounds (20, 20 and 5) and an empty list gives 0.
                state.words = list;
                state.index = 0;
                state.totalRounds = CollectionsKt.chunked((Iterable) list, 20).size();
                return Unit.INSTANCE;
            }
            case 12: {
                AppAccessState appAccessState = (AppAccessState) obj;
                appAccessState.getClass();
                boolean granted = true;
                // Grants access for paid or W2w paid access, for a free trial, or when the
                // repository's isChecked flag is set. The result is false only when all of these
                // fail.
                if (!(appAccessState instanceof AppAccessState.PaidAccess || appAccessState instanceof AppAccessState.W2wPaidAccess) && !((AppAccessRepository) this.payload).isChecked && !(appAccessState instanceof AppAccessState.FreeTrial)) {
                    granted = false;
                }
                return Boolean.valueOf(granted);
            }
            case 13: {
                Boolean allAcknowledged = (Boolean) obj;
                allAcknowledged.getClass();
                if (allAcknowledged.booleanValue()) {
                    AppLogger2.logger.log("[CheckNotAcknowledgePurchasesWorker] All purchases are acknowledged, CheckNotAcknowledgePurchasesWorker stopped");
                    final CheckNotAcknowledgePurchasesWorker worker = (CheckNotAcknowledgePurchasesWorker) this.payload;
                    // The action built from the worker runs only when the returned Completable is
                    // subscribed. Otherwise the already-complete Completable ends the chain
                    // without running it.
                    return Completable.fromRunnable(new ActionHandler5(3, worker));
                }
                AppLogger2.logger.log("[CheckNotAcknowledgePurchasesWorker] Found at least one unacknowledged purchase, keeping trying to acknowledge");
                return Completable.complete();
            }
            default:
                // The other modes' branches wait in MultiModeDelegate.screens.java.
                return null;
        }
    }
}
