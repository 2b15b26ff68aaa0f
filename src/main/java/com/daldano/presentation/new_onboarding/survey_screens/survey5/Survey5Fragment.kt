/*
 * Configures the survey step for Question.LEARN_NOW, shown as OnboardingScreen.Poll6, with the
 * same transition, skip and label setup as the neighbouring survey fragments.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey5

import app.core.TransitionMode
import app.core.ActionInvoker2
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey5Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll6
    override val question: Question = Question.LEARN_NOW

    /**
     * animationType is declared after this getter, which works because the getter reads it only
     * when called, after construction.
     */
    override val transitionMode: TransitionMode get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    /**
     * The next button's label, as on Survey4Fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private val title = lazy(ActionInvoker2(5, this) as () -> String)
}
