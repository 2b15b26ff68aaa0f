// The first commit's lines of Survey2Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step2_header_text, which no strings resource holds. The built label is the next
// button's, R.string.next, as ActionInvoker2 case 2 gives it. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey2

import app.core.VisibilityMode
import com.daldano.R

class Survey2Fragment : OnboardingSurveyFragment() {

    /**
     * The getter reads animationType on each call; that field is set by this class's initializer,
     * which runs after the base constructor.
     */
    override val visibilityMode: VisibilityMode
        get() = animationType
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    /**
     * Of the survey screens in this set, only this one names its question, GOAL.
     */
    override val question: Question = Question.GOAL

    /**
     * null, so no description resource is given for this page.
     */
    override val descriptionRes: Int? = null

    /**
     * The first read of titleText runs the lazy block, and later reads return the cached string.
     */
    override val titleText: String
        get() = title.value
    /**
     * Built lazily because getString needs the fragment attached to a context; the numbers fill
     * the shared title pattern as step 3 of 5 with this screen's header text.
     */
    private val title = lazy {
        // The header is resolved first and passed as the last format argument, after the step
        // numbers 3 and 5.
        getString(
            R.string.onboarding_title_fragment_text,
            3,
            5,
            getString(R.string.onboarding_step2_header_text)
        )
    }
}
