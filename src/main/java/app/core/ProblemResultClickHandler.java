package app.core;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the problem-words result screen; the action index picks the behaviour and the
 * argument is the clicked view.
 */
public final class ProblemResultClickHandler implements Function1 {
    public final int action;
    public final ProblemWordsResultFragment fragment;

    public ProblemResultClickHandler(ProblemWordsResultFragment problemWordsResultFragment, int i) {
        this.action = i;
        this.fragment = problemWordsResultFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        BaseMvpFragment baseMvpFragment = this.fragment;
        View view = (View) obj;
        switch (i) {
            case 0:
                view.getClass();
                ProblemWordsResultPresenter problemWordsResultPresenter = (ProblemWordsResultPresenter) baseMvpFragment.getPresenter();
                // Primary navigation wins when both flags are set; the two branches differ only in
                // the last two flags of the nav action.
                if (problemWordsResultPresenter.isProgressTraining) {
                    ProblemWordsResultFragment problemWordsResultFragment = (ProblemWordsResultFragment) problemWordsResultPresenter.view;
                    // A detached view means the presenter has no fragment to navigate from, so the
                    // click does nothing.
                    if (problemWordsResultFragment != null) {
                        NavController findNavController = FragmentKt.findNavController(problemWordsResultFragment);
                        AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = problemWordsResultFragment.getArgs().getPlaceStartedFrom();
                        int healedWordsCount = problemWordsResultFragment.getArgs().getHealedWordsCount();
                        int problemWordsInTrainingCount = problemWordsResultFragment.getArgs().getProblemWordsInTrainingCount();
                        placeStartedFrom.getClass();
                        NavigationUtils.navigateSafely(findNavController, new ProblemResultNavAction(placeStartedFrom, healedWordsCount, problemWordsInTrainingCount, false, true));
                    }
                } else if (problemWordsResultPresenter.isAdditionalTraining) {
                    ProblemWordsResultFragment problemWordsResultFragment2 = (ProblemWordsResultFragment) problemWordsResultPresenter.view;
                    if (problemWordsResultFragment2 != null) {
                        NavController findNavController2 = FragmentKt.findNavController(problemWordsResultFragment2);
                        AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom2 = problemWordsResultFragment2.getArgs().getPlaceStartedFrom();
                        int healedWordsCount2 = problemWordsResultFragment2.getArgs().getHealedWordsCount();
                        int problemWordsInTrainingCount2 = problemWordsResultFragment2.getArgs().getProblemWordsInTrainingCount();
                        placeStartedFrom2.getClass();
                        NavigationUtils.navigateSafely(findNavController2, new ProblemResultNavAction(placeStartedFrom2, healedWordsCount2, problemWordsInTrainingCount2, true, false));
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                view.getClass();
                ((ProblemWordsResultPresenter) baseMvpFragment.getPresenter()).onContinueClicked();
                return Unit.INSTANCE;
            // Every action other than 0 or 1 falls through to the same continue handling as action
            // 1.
            default:
                view.getClass();
                ((ProblemWordsResultPresenter) baseMvpFragment.getPresenter()).onContinueClicked();
                return Unit.INSTANCE;
        }
    }
}
