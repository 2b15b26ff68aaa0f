package app.core

/** What a paywall's offer button shows (PaywallButton.setSubscription) and the offer it stands for. */
data class SubscriptionItem(
    val title: String?,
    val subtitle: String,
    val price: String,
    val isBestValue: Boolean,
    val discountPercent: Int,
    val offerId: Int,
)
