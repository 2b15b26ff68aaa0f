// The first commit's lines of Survey7Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step7_header_text, which no strings resource holds. The built buildTitle gives the
// next button's label, R.string.next, as ActionInvoker2 case 7 does. Its renderState(SurveyState)
// overrides no member (the base's is updateState(QuestionState)), and SurveySevenViewModel has no
// settings or repository: the built updateState stores the words a day as wordsInDay and sends them
// to analytics. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey7

import app.core.SurveyState
import app.core.VisibilityMode
import com.daldano.R

/**
 * The screen titles itself step 6 of 6. On each rendered state it turns the time answer into a
 * daily target, written to the view model's settings and repository.
 */
class Survey7Fragment : OnboardingSurveyFragment() {

    override val visibilityMode: VisibilityMode
        get() = animationType
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    override val descriptionRes: Int? = null

    override val titleText: String
        get() = title.value
    /**
     * Lazy on buildTitle, so getString waits until the title is first read.
     */
    private val title = lazy(::buildTitle)

    /**
     * The title shows step 6 of 6.
     */
    private fun buildTitle() = getString(
        R.string.onboarding_title_fragment_text,
        6,
        6,
        getString(R.string.onboarding_step7_header_text)
    )

    /**
     * viewModels gives a view model scoped to this fragment, created on first access and kept
     * across configuration changes.
     */
    private val viewModel by viewModels<SurveySevenViewModel>()

    /**
     * Runs on every state render, not just on Continue, so the stored target follows the current
     * selection each time.
     */
    override fun renderState(state: SurveyState) {
        // The base render runs first, so its handling of the state comes before the target is
        // written.
        super.renderState(state)

        with(viewModel) {
            // The chosen daily time is mapped to 4, 8 or 12 and stored in settings and the repository.
            val minutes = when {
                // Checks run in order; if 10 min is among the answers, 4 wins even when another
                // option is also present. With no matching answer, 12 is stored.
                Answer.HOW_MUCH_TIME_10_MIN in state.answers -> 4
                // Example: answers holding only the 20 to 60 minute option fail the first check
                // and match here, giving 8.
                Answer.HOW_MUCH_TIME_10_20_MIN in state.answers ||
                    Answer.HOW_MUCH_TIME_20_60_MIN in state.answers -> 8

                else -> 12
            }
            // Both stores get the same value, so later edits to the mapping must keep them in
            // step.
            settings.pref = minutes
            // Written on every render, so repeated renders of the same answers store the same
            // value again.
            repository.saveDailyTarget(minutes)
        }
    }
}
