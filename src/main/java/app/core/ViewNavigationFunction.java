/*
 * Function bound to a FastBrainIntermediateFragment that receives the clicked View and navigates
 * from that fragment. The type fixed at construction selects the action: 0, 1 and 2 each pop the
 * back stack. Any other value asks the fragment's presenter for its attached view and navigates
 * from there to the additional screen, passing the place the training was started from.
 */
package app.core;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragment;
import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewNavigationFunction implements Function1 {
    /**
     * Branch selector for invoke; values 0 to 2 behave the same, and every other value takes the
     * forward-navigation path.
     */
    public final int type;
    public final FastBrainIntermediateFragment fragment;

    public ViewNavigationFunction(FastBrainIntermediateFragment fastBrainIntermediateFragment, int i) {
        this.type = i;
        this.fragment = fastBrainIntermediateFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.type;
        BaseMvpFragment baseMvpFragment = this.fragment;
        View view = (View) arg;
        switch (i) {
            case 0:
                // The view is only null-checked and is not otherwise used in any branch.
                view.getClass();
                FragmentKt.findNavController(baseMvpFragment).popBackStack();
                return Unit.INSTANCE;
            case 1:
                view.getClass();
                FragmentKt.findNavController(baseMvpFragment).popBackStack();
                return Unit.INSTANCE;
            case 2:
                view.getClass();
                FragmentKt.findNavController(baseMvpFragment).popBackStack();
                return Unit.INSTANCE;
            default:
                view.getClass();
                // Navigates from the presenter's attached view rather than from the stored
                // fragment; when no view is attached, nothing happens and Unit is still returned.
                FastBrainIntermediateFragment fastBrainIntermediateFragment = (FastBrainIntermediateFragment) ((FastBrainIntermediatePresenter) baseMvpFragment.getPresenter()).view;
                if (fastBrainIntermediateFragment != null) {
                    NavController findNavController = FragmentKt.findNavController(fastBrainIntermediateFragment);
                    // Reads placeStartedFrom from the fragment's navigation arguments and hands it
                    // to the next screen's directions, so that screen learns where the training
                    // began.
                    AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = ((FastBrainIntermediateFragmentArgs) fastBrainIntermediateFragment.navArgs.getValue()).getPlaceStartedFrom();
                    placeStartedFrom.getClass();
                    NavigationUtils.navigateSafely(findNavController, new FastBrainIntermediateToAdditionalDirections(placeStartedFrom));
                }
                return Unit.INSTANCE;
        }
    }
}
