package com.daldano.presentation.new_onboarding.survey_screens.survey2

import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

/**
 * Survey screen for Question.GOAL shown as OnboardingScreen.Poll3; the user cannot skip it and no
 * description text is shown.
 */
class Survey2Fragment : OnboardingSurveyFragment() {

    private val screen3 = OnboardingScreen.Poll3
    override val screen: OnboardingScreen
        get() = screen3

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val question: Question = Question.GOAL

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Built lazily because getString needs the fragment attached to a context; the numbers fill
     * the shared title pattern as step 3 of 5 with this screen's header text.
     */
    private val title = lazy {
        getString(
            R.string.onboarding_title_fragment_text,
            3,
            5,
            getString(R.string.onboarding_step2_header_text)
        )
    }
}
