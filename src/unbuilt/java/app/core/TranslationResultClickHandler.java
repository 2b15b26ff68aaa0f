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

/**
 * Click handler for the translation practice result screen, chosen by mode.
 */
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
        // Mode 0 pops the back stack directly through the fragment it holds.
        switch(mode) {
            case 0: {
                view.getClass();
                FragmentKt.findNavController(baseFragment).popBackStack();
                return Unit.INSTANCE;
            }
            // Mode 1 pops through the presenter's attached view, doing nothing once the view is
            // detached.
            case 1: {
                view.getClass();
                TranslationPracticeResultFragment attachedFragment = (TranslationPracticeResultFragment)((TranslationPracticeResultPresenter)baseFragment.getPresenter()).attachedView;
                if(attachedFragment != null) {
                    FragmentKt.findNavController(attachedFragment).popBackStack();
                }
                return Unit.INSTANCE;
            }
            // Any other mode opens the next training, keeping the same topic and starting place.
            default: {
                view.getClass();
                // A detached presenter view means nothing happens, so a late click cannot
                // navigate.
                TranslationPracticeResultFragment attachedFragment = (TranslationPracticeResultFragment)((TranslationPracticeResultPresenter)baseFragment.getPresenter()).attachedView;
                if(attachedFragment != null) {
                    LazyValue args = attachedFragment.args;
                    NavController navController = FragmentKt.findNavController(attachedFragment);
                    long selectedTopicId = ((TranslationPracticeResultFragmentArgs)args.getValue()).getSelectedTopicId();
                    AppEvent.EveryDay.TrainingTaskPlace placeStartedFrom = ((TranslationPracticeResultFragmentArgs)args.getValue()).getPlaceStartedFrom();
                    placeStartedFrom.getClass();
                    // Navigation goes through safeNavigate instead of calling the controller
                    // directly.
                    NavigationUtils.safeNavigate(navController, new NextTrainingDirections(placeStartedFrom, selectedTopicId));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
