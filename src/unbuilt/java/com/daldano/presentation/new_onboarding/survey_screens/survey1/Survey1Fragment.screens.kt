// The first commit's lines of Survey1Fragment (built in src/main/java) that name what no file
// declares: the page contract members showMode, title, shouldShowProgress and getToolbarIconRes of
// its base (the built OnboardingSurveyFragment's OnboardingPage takes transitionMode, label and
// iconRes; the first commit's VisibilityMode enum is built as app.core.TransitionMode) and the
// title's string new_onboarding_title, which no strings resource holds. The built label is the
// next button's, R.string.next, as ActionInvoker2 case 1 gives it. Out of the build.
package com.daldano.presentation.new_onboarding.survey_screens.survey1

import app.core.VisibilityMode
import com.engbright.R

/**
 * The page contract here is fixed values: a title from one string, no progress and no toolbar
 * icon.
 */
class Survey1Fragment : OnboardingSurveyFragment() {

    /**
     * Unlike the split screen, which uses show-and-stay, this step uses show-and-move.
     */
    override val showMode = VisibilityMode.SHOW_AND_MOVE
    /**
     * The lazy delegate resolves the string on first read, which needs an attached context, and
     * keeps that result for the fragment's lifetime.
     */
    override val title: String by lazy { getString(R.string.new_onboarding_title) }

    /**
     * Always false, whatever the survey state.
     */
    override fun shouldShowProgress(): Boolean {
        return false
    }

    /**
     * null means this page supplies no toolbar icon resource.
     */
    override fun getToolbarIconRes(): Int? {
        return null
    }
}
