/*
 * Presenter for the screen shown once every training is done. When the fragment reports that its
 * content has rendered, it plays the Lottie celebration. The next button pops the navigation back
 * stack to the training destination and keeps that destination on the stack. Both actions do
 * nothing while no view is attached.
 */
package app.core;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;
import com.engbright.R;

public final class AllTrainingsCompletedPresenter extends BasePresenter<AllTrainingsCompletedFragment> {
    public final AnalyticsServices analyticsServices;
    public final EventLogger eventLogger;

    public AllTrainingsCompletedPresenter(EventLogger eventLogger, AnalyticsServices analyticsServices) {
        // The getClass calls act as null checks, so a null argument throws here rather than later.
        eventLogger.getClass();
        analyticsServices.getClass();
        this.eventLogger = eventLogger;
        this.analyticsServices = analyticsServices;
    }

    /** The celebration plays once the text has come in. */
    public final void onFragmentRendered() {
        AllTrainingsCompletedFragment fragment = this.view;
        if (fragment != null) {
            fragment.getBinding().allTasksCompletedLottieView.playAnimation();
        }
    }

    /** Back to the day's tasks. */
    public final void onNextButtonClick() {
        AllTrainingsCompletedFragment fragment = this.view;
        if (fragment != null) {
            FragmentKt.findNavController(fragment).popBackStack(R.id.trainingFragment, false);
        }
    }
}
