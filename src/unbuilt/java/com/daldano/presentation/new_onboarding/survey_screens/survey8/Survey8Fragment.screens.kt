// The first commit's lines of Survey8Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step8_header_text, which no strings resource holds. The built buildTitle gives the
// next button's label, R.string.next, as ActionInvoker2 case 8 does. Its onContinueClicked
// overrides no member (the base's is onContinue), and the onboarding's OnboardingStateStore has no
// handleContinue: the built onContinue runs setAnswerSoundSetting. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey8

import app.core.VisibilityMode
import com.daldano.R

/**
 * The screen titles itself step 7 of 7 and, on Continue, hands control on to its view model.
 */
class Survey8Fragment : OnboardingSurveyFragment() {

    override val visibilityMode: VisibilityMode
        get() = animationType
    /**
     * Show-and-move, like the steps before it.
     */
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    /**
     * No description resource.
     */
    override val descriptionRes: Int? = null

    /**
     * Reads through the lazy holder.
     */
    override val titleText: String
        get() = title.value
    /**
     * Built from buildTitle on first read, after attach.
     */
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

    /**
     * A fragment-scoped ModelWrapper, created on first access through the viewModels delegate.
     */
    private val viewModel by viewModels<ModelWrapper>()

    /**
     * The base handling runs first, then the view model's continue handler.
     */
    override fun onContinueClicked() {
        super.onContinueClicked()
        // The handler is reached through the wrapper's model on each call, and nothing here checks
        // or waits for its result.
        viewModel.model.handleContinue()
    }
}
