package com.daldano.presentation.new_onboarding.survey_screens.survey3

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.DAILY_USAGE on OnboardingScreen.Poll4; it cannot be skipped and has
 * no description.
 */
class Survey3Fragment : OnboardingSurveyFragment() {

    private val screen4 = OnboardingScreen.Poll4
    override val screen: OnboardingScreen
        get() = screen4
    override val question: Question = Question.DAILY_USAGE

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Lazy so getString runs only once the fragment has a context; the title reads as step 4 of 5
     * with this screen's header.
     */
    private val title = lazy {
        getString(
            R.string.onboarding_title_fragment_text,
            4,
            5,
            getString(R.string.onboarding_step3_header_text)
        )
    }
}
