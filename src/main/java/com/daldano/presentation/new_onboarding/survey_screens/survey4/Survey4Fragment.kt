/*
 * Configures the survey step for Question.LEARN_BEFORE, shown as OnboardingScreen.Poll5, fixed as
 * not skippable, with its label produced once on demand.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey4

import app.core.TransitionMode
import app.core.ActionInvoker2
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey4Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll5
    override val question: Question = Question.LEARN_BEFORE

    /**
     * Kept as a getter so it does not read animationType during construction, before that field
     * below is initialized; each call returns SHOW_AND_MOVE.
     */
    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE
    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    /**
     * Lazy because getString needs an attached context; the next button's label.
     */
    @Suppress("UNCHECKED_CAST")
    private val title = lazy(ActionInvoker2(4, this) as () -> String)
}
