/*
 * Binds the shared survey page to the age question, shown as the Poll2 screen with a show-and-move
 * transition. Its label is produced lazily by an ActionInvoker2 instance cast to a string
 * supplier.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey1

import app.core.TransitionMode
import app.core.ActionInvoker2
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey1Fragment : OnboardingSurveyFragment() {

    override val screen = OnboardingScreen.Poll2
    override val question = Question.AGE
    override val transitionMode = TransitionMode.SHOW_AND_MOVE
    @Suppress("UNCHECKED_CAST")
    override val label: String by lazy(ActionInvoker2(1, this) as () -> String)

    fun shouldShowProgress(): Boolean {
        return false
    }

    override val iconRes: Int?
        get() = null
}
