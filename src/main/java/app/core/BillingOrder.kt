/*
 * Immutable purchase record: ids, paywall screen, price text, trial and manual flags, optional
 * token.
 */
package app.core

data class BillingOrder(
    val id: String,
    val productId: String,
    val purchaseScreen: PaywallScreen,
    val price: String,
    val isTrial: Boolean,
    val isManual: Boolean,
    val purchaseToken: String?
)
