package com.daldano.presentation.new_onboarding.survey_screens.survey6

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.HOW_FAST on OnboardingScreen.Poll7; it cannot be skipped and has no
 * description.
 */
class Survey6Fragment : OnboardingSurveyFragment() {

    private val screen7 = OnboardingScreen.Poll7
    override val screen: OnboardingScreen
        get() = screen7
    override val question: Question = Question.HOW_FAST

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Built on first read, after attach, since getString needs a context; the title shows step 5
     * of 6, so the total here differs from the earlier screens.
     */
    private val title = lazy(::buildTitle)

    private fun buildTitle() = getString(
        R.string.onboarding_title_fragment_text,
        5,
        6,
        getString(R.string.onboarding_step6_header_text)
    )
}
