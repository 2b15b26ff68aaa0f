package com.daldano.presentation.new_onboarding.info_screens.poll_start

import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.viewModels
import app.core.PollStartViewModel
import app.core.StageEndedEvent
import app.core.TransitionMode
import com.daldano.domain.analytics.AppEvent.Survey.SurveyPlace
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R

/**
 * Poll start info page that shows its strings and animation through the base fragment. Continuing
 * first logs a StageEndedEvent for the onboarding survey place on a fragment-scoped
 * PollStartViewModel, then lets the base advance the onboarding.
 */
class PollStartOnboardingFragment : Hilt_PollStartOnboardingFragment() {
    override val screen: OnboardingScreen = OnboardingScreen.PollStart
    override val animationPath = "animations/onboarding/poll_start.json"
    /**
     * Lazy because getString needs an attached fragment; the base first reads it in onViewCreated.
     */
    override val title: Spannable by lazy {
        SpannableString(getString(R.string.onboarding_new_poll_start_title))
    }
    override val subtitle: Spannable by lazy {
        SpannableString(getString(R.string.onboarding_new_poll_start_description))
    }
    /**
     * HIDE is used here, while the other pages shown use SHOW_AND_MOVE.
     */
    override val transitionMode: TransitionMode = TransitionMode.HIDE
    override val label: String by lazy {
        getString(R.string.onboarding_new_poll_start_button)
    }
    override val isSkippable: Boolean get() = false

    private val viewModel by viewModels<PollStartViewModel>()

    override fun onContinue() {
        viewModel.eventSink.logEvent(
            StageEndedEvent(
                stage = SurveyPlace.Onboarding
            )
        )
        // Runs after logging, so the event is sent before goNext moves to the next page.
        super.onContinue()
    }

    override val iconRes: Int? get() = null
}
