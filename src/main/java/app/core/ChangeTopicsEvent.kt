package app.core

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext

/**
 * The trial info screen's command to open the paywall (OpenTrialPaywall), with the contexts it
 * was opened with.
 */
data class ChangeTopicsEvent(
    val aiDialogsPaywallContext: AiDialogsPaywallContext,
    val paywallContext: PaywallContext,
    val source: String?
)
