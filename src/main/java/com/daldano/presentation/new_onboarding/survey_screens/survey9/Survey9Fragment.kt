/*
 * Configures the survey step for Question.BARRIERS as OnboardingScreen.Poll11, not skippable, with
 * a SHOW_AND_MOVE transition and the R.string.next text as its label.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey9

import app.core.TransitionMode
import com.engbright.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey9Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll11
    override val question: Question = Question.BARRIERS

    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    /**
     * Lazy for context access; the next button's label.
     */
    private val title = lazy(::buildTitle)

    /**
     * Needs an attached context, so it runs only through title, never during construction.
     */
    private fun buildTitle() = getString(
        R.string.next
    )
}
