/*
 * Carries one paywall-view analytics event: the answer, up to three offer labels and prices, the
 * price type and a product list, all flattened into one parameter map.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.PriceType

/**
 * The onboarding paywall shown (welcome_activate): the goal its title speaks of, the first three
 * offers' labels and prices, whether those are Play's local prices, and all its products.
 */
class PaywallLaunch(
    val answerId: String,
    val firstLabel: String?,
    val secondLabel: String?,
    val thirdLabel: String?,
    val priceType: PriceType,
    val firstPrice: String?,
    val secondPrice: String?,
    val thirdPrice: String?,
    val products: String,
) : AnalyticsEvent(OnboardingAnalyticsEvent.OfferViewShown) {
    /**
     * The keys are fixed. A null label or price stays in the map as a null value and is not
     * dropped. price_type sends the enum's type field, not its name.
     */
    override fun getParams(): Map<*, *> = mapOf(
        "answer" to answerId,
        "product_1" to firstLabel,
        "product_2" to secondLabel,
        "product_3" to thirdLabel,
        "price_type" to priceType.type,
        "price_1" to firstPrice,
        "price_2" to secondPrice,
        "price_3" to thirdPrice,
        "products" to products,
    )
}
