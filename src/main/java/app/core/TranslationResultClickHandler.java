/*
 * Kotlin click callback for the translation practice result screen, where the mode chosen at
 * construction selects the action. Mode 0 pops the back stack using the stored fragment. Mode 1
 * does the same through the fragment currently attached to the presenter. Any other mode navigates
 * onward using the selected topic id and the place the training was started from.
 */
package app.core;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment;
import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TranslationResultClickHandler implements Function1 {
    public final int mode;
    public final TranslationPracticeResultFragment fragment;

    public TranslationResultClickHandler(TranslationPracticeResultFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        int mode = this.mode;
        BaseMvpFragment baseFragment = this.fragment;
        View view = (View)object;
        switch(mode) {
            case 0: {
                // getClass() is a null check: a null clicked view throws NullPointerException
                // before any navigation.
                view.getClass();
                FragmentKt.findNavController(baseFragment).popBackStack();
                return Unit.INSTANCE;
            }
            case 1: {
                view.getClass();
                // The presenter's view is read instead of the stored fragment, and a null value
                // (no view attached) skips navigation silently.
                TranslationPracticeResultFragment attachedFragment = (TranslationPracticeResultFragment)((TranslationPracticeResultPresenter)baseFragment.getPresenter()).view;
                if(attachedFragment != null) {
                    FragmentKt.findNavController(attachedFragment).popBackStack();
                }
                return Unit.INSTANCE;
            }
            default: {
                view.getClass();
                TranslationPracticeResultFragment attachedFragment = (TranslationPracticeResultFragment)((TranslationPracticeResultPresenter)baseFragment.getPresenter()).view;
                if(attachedFragment != null) {
                    // Both the topic id and the start place come from the attached fragment's
                    // navigation arguments, not from this handler.
                    TranslationPracticeResultFragmentArgs args = attachedFragment.getArgs();
                    NavController navController = FragmentKt.findNavController(attachedFragment);
                    long selectedTopicId = args.getSelectedTopicId();
                    AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = args.getPlaceStartedFrom();
                    // Fails fast with NullPointerException if the arguments carry no start place.
                    placeStartedFrom.getClass();
                    NavigationUtils.navigateSafely(navController, new TranslationPracticeResultDirections(placeStartedFrom, selectedTopicId));
                }
                // Unit.INSTANCE is returned in every branch because Function1 must yield a value.
                return Unit.INSTANCE;
            }
        }
    }
}
