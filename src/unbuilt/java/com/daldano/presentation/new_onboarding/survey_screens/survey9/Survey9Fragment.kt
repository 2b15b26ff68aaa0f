package com.daldano.presentation.new_onboarding.survey_screens.survey9

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.BARRIERS on OnboardingScreen.Poll11; it cannot be skipped and has no
 * description.
 */
class Survey9Fragment : OnboardingSurveyFragment() {

    private val screen10 = OnboardingScreen.Poll11
    override val screen: OnboardingScreen
        get() = screen10
    override val question: Question = Question.BARRIERS

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Lazy for context access; the title shows step 8 of 8.
     */
    private val title = lazy(::buildTitle)

    private fun buildTitle() = getString(
        R.string.onboarding_title_fragment_text,
        8,
        8,
        getString(R.string.onboarding_step9_header_text)
    )
}
