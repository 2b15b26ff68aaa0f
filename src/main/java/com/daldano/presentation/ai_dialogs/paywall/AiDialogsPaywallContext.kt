/*
 * Places from which the AI dialogs paywall can be opened.
 */
package com.daldano.presentation.ai_dialogs.paywall

enum class AiDialogsPaywallContext {
    TutorialPaywall,
    OnboardingTrialInfo,
    BlockPaywall,
    After3DaysTrialInfo,
    AiDialogsBanner,
    AiDialogs,
    None
}
