/*
 * Bundles debug settings: A/B group, paywall and training switches, an expiry Long and base URL.
 */
package app.core

data class DebugSettingsWrapper(
    val abGroup: AbGroup,
    val isSkipPaywallEnabled: Boolean,
    val isShortTrainingEnabled: Boolean,
    val isPaywallHardBlock: Boolean,
    val showPaywallIfHasPurchases: Boolean,
    val w2wExpiresAt: Long,
    val currentBaseUrl: String
)
