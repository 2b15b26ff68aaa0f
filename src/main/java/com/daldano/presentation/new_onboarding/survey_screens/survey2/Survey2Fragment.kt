/*
 * Configures the survey step that asks Question.GOAL as OnboardingScreen.Poll3, with a
 * SHOW_AND_MOVE transition, no skip, and a label built on first read.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey2

import app.core.TransitionMode
import app.core.ActionInvoker2
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey2Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll3

    /**
     * A getter, so animationType is read on each call rather than during construction, before its
     * own initializer below has run.
     */
    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val question: Question = Question.GOAL

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    /**
     * Built lazily because getString needs the fragment attached to a context; the next button's
     * label.
     */
    @Suppress("UNCHECKED_CAST")
    private val title = lazy(ActionInvoker2(2, this) as () -> String)
}
