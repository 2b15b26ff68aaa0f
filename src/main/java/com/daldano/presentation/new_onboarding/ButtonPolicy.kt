/*
 * NewOnboardingState.Config holds one of these for the next button and one for the skip button.
 */
package com.daldano.presentation.new_onboarding

/** How the onboarding host shows its next and skip buttons on a page. */
enum class ButtonPolicy {
    Hidden,
    Visible,
    VisibleAndEnabled,
}
