package com.daldano.presentation.new_onboarding.survey_screens.survey8

import androidx.fragment.app.viewModels
import app.core.ModelWrapper
import app.core.TransitionMode
import com.daldano.R
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey8Fragment : OnboardingSurveyFragment() {

    /**
     * The screen used is Poll10, not Poll9, despite the field name.
     */
    private val screen9 = OnboardingScreen.Poll10
    override val screen: OnboardingScreen
        get() = screen9
    override val question: Question = Question.MOST_DIFFICULT

    override val visibilityMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    private val title = lazy(::buildTitle)

    /**
     * The title shows step 7 of 7.
     */
    private fun buildTitle() = getString(
        R.string.onboarding_title_fragment_text,
        7,
        7,
        getString(R.string.onboarding_step8_header_text)
    )

    private val viewModel by viewModels<ModelWrapper>()

    /**
     * The base handling runs first, then the view model's continue handler.
     */
    override fun onContinueClicked() {
        super.onContinueClicked()
        viewModel.model.handleContinue()
    }
}
