package com.daldano.presentation.new_onboarding.survey_screens.survey5

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.LEARN_NOW on OnboardingScreen.Poll6; it cannot be skipped and has no
 * description.
 */
class Survey5Fragment : OnboardingSurveyFragment() {

    private val screen6 = OnboardingScreen.Poll6
    override val screen: OnboardingScreen
        get() = screen6
    override val question: Question = Question.LEARN_NOW

    override val visibilityMode: TransitionMode get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Same step counter as Survey4Fragment, 5 of 5, so both screens show the same position; only
     * the header text differs.
     */
    private val title = lazy {
        getString(
            R.string.onboarding_title_fragment_text,
            5,
            5,
            getString(R.string.onboarding_step5_header_text)
        )
    }
}
