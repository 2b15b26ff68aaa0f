/*
 * Subscription product exposing its id through getProductId, with string period and trial days.
 */
package app.core

data class Subscription(private val productId: String, val configuredSubscriptionPeriod: String, val configuredTrialDays: String) : ProductInfo() {
    override fun getProductId(): String = productId
}
