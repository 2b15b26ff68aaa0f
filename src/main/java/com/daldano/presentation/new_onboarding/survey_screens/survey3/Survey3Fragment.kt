/*
 * Configures the survey step that asks Question.DAILY_USAGE as OnboardingScreen.Poll4; like the
 * other survey steps shown here, it cannot be skipped and moves in with SHOW_AND_MOVE.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey3

import app.core.TransitionMode
import app.core.ActionInvoker2
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey3Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll4
    override val question: Question = Question.DAILY_USAGE

    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    /**
     * title.value runs the initializer on the first read only, and later reads return the same
     * cached string, so the label is built at most once per fragment instance.
     */
    override val label: String
        get() = title.value
    /**
     * Lazy so getString runs only once the fragment has a context; the next button's label.
     */
    @Suppress("UNCHECKED_CAST")
    private val title = lazy(ActionInvoker2(3, this) as () -> String)
}
