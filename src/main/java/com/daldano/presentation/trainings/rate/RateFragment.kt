/*
 * Shows the rate screen after a training and turns the user's star choice into one of two
 * outcomes. In onCreate the navigation argument is copied into the presenter. In onViewCreated the
 * RateView's callbacks are routed back to this fragment. A chosen rating is stored in the
 * presenter's review manager and logged, then either starts the in-app review flow or opens a
 * feedback dialog. Skipping logs a skip event and leaves the screen.
 */
package com.daldano.presentation.trainings.rate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.FeedbackCloseSkipEvent
import app.core.MultiPlaceEvent
import javax.inject.Provider
import app.core.RateBinding
import app.core.RateListener
import app.core.RatePresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment
import javax.inject.Inject

class RateFragment :
    Hilt_RateFragment<RateBinding, RateFragment, RatePresenter>(RateBinding::inflate),
    RateListener {

    /**
     * createPresenter draws the presenter from this provider, so the presenter's type and
     * dependencies come from the injection graph.
     */
    @Inject
    lateinit var ratePresenter: Provider<RatePresenter>

    private val navArgs: RateFragmentArgs by navArgs()

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun createPresenter() = ratePresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the progress type is already set on the presenter before the view
        // and its listeners are set up.
        presenter.trainingProgressType = navArgs.trainingProgressType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This button leaves the screen without recording a rating or a skip.
        binding.btnGoToApp.setOnSafeClickListener { findNavController().popBackStack() }
        binding.rateView.setRateListener(this)
        // The Later button starts disabled, and RateView enables it as soon as any star is tapped.
        binding.rateView.setLaterButtonEnabled(false)
    }

    /**
     * The rating is the tapped star's 1-based position, 1 to 5, because RateView enables the
     * button that reports it only after a star is tapped.
     */
    override fun onRatingSelected(rating: Int) {
        val currentPresenter = presenter
        val activity = requireActivity()
        val reviewManager = currentPresenter.inAppReviewManager
        // Records that this was not a skip; onSkipClicked passes true instead.
        reviewManager.recordRateLater(false)
        reviewManager.rating.set(rating)
        val screen = AppEvent.FeedbackGiveAdviceScreen.AfterLesson
        currentPresenter.analytics.logEvent(MultiPlaceEvent(rating, screen))
        // High ratings start the review flow, lower ones open the feedback dialog.
        if (rating >= 4) {
            // For example, rating 4 or 5 takes this branch with onRateSuccess as the completion
            // callback, and the return keeps the feedback dialog from also opening.
            reviewManager.requestReview(activity, currentPresenter::onRateSuccess)
            return
        }
        // If the presenter holds no view, no dialog is shown and the rating stays recorded.
        val fragment = currentPresenter.view
        if (fragment != null) {
            // The dialog gets the presenter's close handler, the rating and the screen tag, and
            // lives in the child fragment manager so it belongs to this screen.
            RateFeedbackDialogFragment(fragment.presenter::onFeedbackDialogClosed, rating, screen)
                .show(fragment.childFragmentManager, "[RateFeedbackDialogFragment]")
        }
    }

    override fun onSkipClicked() {
        val currentPresenter = presenter
        val reviewManager = currentPresenter.inAppReviewManager
        // Skipping records the day of the skip and counts it.
        reviewManager.recordRateLater(true)
        // The count of 1 is sent with every skip from this screen.
        currentPresenter.analytics.logEvent(
            FeedbackCloseSkipEvent(
                AppEvent.FeedbackCloseSkipHowType.Skip,
                1,
                AppEvent.FeedbackGiveAdviceScreen.AfterLesson
            )
        )
        val fragment = currentPresenter.view
        if (fragment != null) {
            // Popping goes through the presenter's view, so nothing happens when that view is
            // null.
            fragment.findNavController().popBackStack()
        }
    }
}
