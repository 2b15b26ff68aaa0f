// The first commit's lines of Survey6Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step6_header_text, which no strings resource holds. The built buildTitle gives the
// next button's label, R.string.next, as ActionInvoker2 case 6 does. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey6

import app.core.VisibilityMode
import com.daldano.R

/**
 * Unlike steps 2 to 5, the title is built by a named function passed to lazy as a reference.
 */
class Survey6Fragment : OnboardingSurveyFragment() {

    override val visibilityMode: VisibilityMode
        get() = animationType
    /**
     * Show-and-move, as on the other survey steps.
     */
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    override val descriptionRes: Int? = null

    /**
     * The first read calls buildTitle through the lazy holder, and later reads reuse the string.
     */
    override val titleText: String
        get() = title.value
    /**
     * Built on first read, after attach, since getString needs a context; the title shows step 5
     * of 6, so the total here differs from the earlier screens.
     */
    private val title = lazy(::buildTitle)

    /**
     * In the shown code this is called only through the lazy holder, so it runs once per fragment
     * instance; its step 6 header is the last format argument, after 5 and 6.
     */
    private fun buildTitle() = getString(
        R.string.onboarding_title_fragment_text,
        5,
        6,
        getString(R.string.onboarding_step6_header_text)
    )
}
