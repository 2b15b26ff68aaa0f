package app.core

import com.daldano.presentation.new_onboarding.OnboardingScreen

/** The onboarding screens offered, in order, and the one the flow starts (or resumes) at. */
data class OnboardingState(
    val screens: List<OnboardingScreen>,
    val startScreen: OnboardingScreen,
)
