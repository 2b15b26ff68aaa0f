/*
 * Describes one frame of the onboarding screen as an immutable data class, so any change is a copy
 * with new values.
 */
package com.daldano.presentation.new_onboarding

import androidx.annotation.StringRes

/**
 * What NewOnboardingFragment shows: the pages ([ids]), the current [page] (the pager index is
 * [PageConfig.start] + page), the buttons' text and states, and the page's [Config].
 */
data class NewOnboardingState(
    val ids: List<OnboardingScreen>,
    val page: Int,
    val pageConfig: PageConfig,
    val config: Config,
    @StringRes val nextButtonText: Int,
    /** The shown page's own label for the next button; null keeps [nextButtonText]. */
    val nextButtonLabel: String? = null,
    val isNextEnabled: Boolean,
    val isBackEnabled: Boolean,
    /** The page has an answer, so it may be skipped. */
    val ansewred: Boolean,
) {
    /**
     * Offsets page into the pager: with start 1 and page 2, the pager shows index 3.
     */
    data class PageConfig(val start: Int)

    data class Config(
        val nextButtonPolicy: ButtonPolicy,
        val skipButtonPolicy: ButtonPolicy,
        val indicatorEnable: Boolean,
    )

    /**
     * Finish is the only case of this sealed class, so a when over it needs no else branch.
     */
    sealed class NavigationEvent {
        /** The last page was passed: the flow goes on to the vocabulary test. */
        object Finish : NavigationEvent()
    }
}
