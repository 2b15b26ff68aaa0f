// The first commit's lines of Survey3Fragment (built in src/main/java) that name what no file
// declares: the page contract members visibilityMode, descriptionRes and titleText of its base (the
// built OnboardingSurveyFragment's OnboardingPage takes transitionMode and label; the first
// commit's VisibilityMode enum is built as app.core.TransitionMode), com.daldano.R (the resources'
// class is com.engbright.R) and the title's strings onboarding_title_fragment_text and
// onboarding_step3_header_text, which no strings resource holds. The built label is the next
// button's, R.string.next, as ActionInvoker2 case 3 gives it. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey3

import app.core.VisibilityMode
import com.daldano.R

class Survey3Fragment : OnboardingSurveyFragment() {

    /**
     * Reads animationType rather than holding the mode itself, so the two always agree once this
     * class has initialized.
     */
    override val visibilityMode: VisibilityMode
        get() = animationType
    private val animationType = VisibilityMode.SHOW_AND_MOVE

    /**
     * null, so no description resource is given.
     */
    override val descriptionRes: Int? = null

    /**
     * Each read goes through the lazy holder, so getString runs at most once.
     */
    override val titleText: String
        get() = title.value
    /**
     * Lazy so getString runs only once the fragment has a context; the title reads as step 4 of 5
     * with this screen's header.
     */
    private val title = lazy {
        // The inner getString resolves the step 3 header, and the outer one formats it with 4 and
        // 5 into the shared title pattern, so the step number here runs one ahead of the header's
        // number.
        getString(
            R.string.onboarding_title_fragment_text,
            4,
            5,
            getString(R.string.onboarding_step3_header_text)
        )
    }
}
