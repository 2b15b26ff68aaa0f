/*
 * Configures the survey step for Question.HOW_FAST as OnboardingScreen.Poll7, whose label is the
 * R.string.next text fetched through a lazy on first read.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey6

import app.core.TransitionMode
import com.engbright.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey6Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll7
    override val question: Question = Question.HOW_FAST

    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    /**
     * Built on first read, after attach, since getString needs a context; the next button's label.
     */
    private val title = lazy(::buildTitle)

    /**
     * getString throws IllegalStateException when the fragment has no context, so label must not
     * be read before the fragment is attached.
     */
    private fun buildTitle() = getString(
        R.string.next
    )
}
