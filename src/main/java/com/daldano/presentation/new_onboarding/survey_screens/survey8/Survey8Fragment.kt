/*
 * Configures the survey step for Question.MOST_DIFFICULT as OnboardingScreen.Poll10 and, when the
 * user continues, also calls setAnswerSoundSetting on the model held by a ModelWrapper scoped to
 * this fragment.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey8

import androidx.fragment.app.viewModels
import app.core.ModelWrapper
import app.core.TransitionMode
import com.engbright.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey8Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll10
    override val question: Question = Question.MOST_DIFFICULT

    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    private val title = lazy(::buildTitle)

    /**
     * The next button's label.
     */
    private fun buildTitle() = getString(
        R.string.next
    )

    private val viewModel by viewModels<ModelWrapper>()

    override fun onContinue() {
        // The base continue handling runs first and the model call follows it, on every continue
        // from this screen whatever was answered, since no condition guards it.
        super.onContinue()
        viewModel.model.setAnswerSoundSetting()
    }
}
