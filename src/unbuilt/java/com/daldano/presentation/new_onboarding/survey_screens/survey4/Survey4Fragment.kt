package com.daldano.presentation.new_onboarding.survey_screens.survey4

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.LEARN_BEFORE on OnboardingScreen.Poll5; it cannot be skipped and has
 * no description.
 */
class Survey4Fragment : OnboardingSurveyFragment() {

    private val screen5 = OnboardingScreen.Poll5
    override val screen: OnboardingScreen
        get() = screen5
    override val question: Question = Question.LEARN_BEFORE

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE
    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Lazy because getString needs an attached context; the title is built as step 5 of 5, so this
     * screen reports itself as the last step.
     */
    private val title = lazy {
        getString(
            R.string.onboarding_title_fragment_text,
            5,
            5,
            getString(R.string.onboarding_step4_header_text)
        )
    }
}
