/*
 * Handles clicks on the problem words result screen as a Kotlin Function1 that takes the clicked
 * View. The action code fixed at construction decides what happens: 0 navigates onward using the
 * fragment's arguments and the presenter's training mode, while every other code asks the
 * presenter to continue. Each branch returns Unit.
 */
package app.core;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProblemResultClickHandler implements Function1 {
    /**
     * Fixed per instance; 0 selects navigation, and any other value, including 1, calls
     * onContinueClicked.
     */
    public final int action;
    public final ProblemWordsResultFragment fragment;

    public ProblemResultClickHandler(ProblemWordsResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        switch (this.action) {
            case 0:
                // Each branch calls getClass on the view as a null check, so a null view throws
                // before any work is done.
                view.getClass();
                ProblemWordsResultPresenter problemWordsResultPresenter = this.fragment.getPresenter();
                // Progress training is tested first, so when both flags are true the progress
                // route wins; with neither flag set the click does nothing.
                if (problemWordsResultPresenter.isProgressTraining) {
                    ProblemWordsResultFragment problemWordsResultFragment = problemWordsResultPresenter.view;
                    // A null presenter view skips navigation silently.
                    if (problemWordsResultFragment != null) {
                        NavController navController = FragmentKt.findNavController(problemWordsResultFragment);
                        AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = problemWordsResultFragment.getArgs().getPlaceStartedFrom();
                        int healedWordsCount = problemWordsResultFragment.getArgs().getHealedWordsCount();
                        int problemWordsInTrainingCount = problemWordsResultFragment.getArgs().getProblemWordsInTrainingCount();
                        placeStartedFrom.getClass();
                        // The action carries the start place plus the healed and problem word
                        // counts from the fragment's args; the trailing flags are false, true
                        // here.
                        NavigationUtils.navigateSafely(navController, new ProblemResultNavAction(placeStartedFrom, healedWordsCount, problemWordsInTrainingCount, false, true));
                    }
                } else if (problemWordsResultPresenter.isAdditionalTraining) {
                    ProblemWordsResultFragment problemWordsResultFragment = problemWordsResultPresenter.view;
                    if (problemWordsResultFragment != null) {
                        NavController navController = FragmentKt.findNavController(problemWordsResultFragment);
                        AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = problemWordsResultFragment.getArgs().getPlaceStartedFrom();
                        int healedWordsCount = problemWordsResultFragment.getArgs().getHealedWordsCount();
                        int problemWordsInTrainingCount = problemWordsResultFragment.getArgs().getProblemWordsInTrainingCount();
                        placeStartedFrom.getClass();
                        // Same arguments as the progress branch, with the two trailing flags
                        // swapped to true, false.
                        NavigationUtils.navigateSafely(navController, new ProblemResultNavAction(placeStartedFrom, healedWordsCount, problemWordsInTrainingCount, true, false));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                view.getClass();
                this.fragment.getPresenter().onContinueClicked();
                return Unit.INSTANCE;
            default:
                view.getClass();
                this.fragment.getPresenter().onContinueClicked();
                return Unit.INSTANCE;
        }
    }
}
