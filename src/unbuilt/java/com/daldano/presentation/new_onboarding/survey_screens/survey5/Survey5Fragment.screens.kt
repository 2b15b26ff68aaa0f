// The first commit's lines of Survey5Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step5_header_text, which no strings resource holds. The built label is the next
// button's, R.string.next, as ActionInvoker2 case 5 gives it. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey5

import app.core.VisibilityMode
import com.daldano.R

/**
 * Same shape as step 4: show-and-move, no description and a lazily built title.
 */
class Survey5Fragment : OnboardingSurveyFragment() {

    /**
     * A getter over animationType, evaluated on every read.
     */
    override val visibilityMode: VisibilityMode get() = animationType
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    /**
     * No description resource for this page.
     */
    override val descriptionRes: Int? = null

    /**
     * Delegates to the lazy title, so the first read must come after attach.
     */
    override val titleText: String
        get() = title.value
    /**
     * Same step counter as Survey4Fragment, 5 of 5, so both screens show the same position; only
     * the header text differs.
     */
    private val title = lazy {
        // Formats the step 5 header into the shared pattern; the inner getString runs first.
        getString(
            R.string.onboarding_title_fragment_text,
            5,
            5,
            getString(R.string.onboarding_step5_header_text)
        )
    }
}
