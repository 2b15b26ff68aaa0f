/*
 * Groups the values describing one purchase, with an optional order id, into a data class with
 * value equality.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.PriceType

data class PurchaseAnalyticItem(
    val price: String,
    val productId: String,
    val orderId: String?,
    val purchaseScreen: PaywallScreen,
    val isTrial: Boolean,
    val isManual: Boolean,
    val priceType: PriceType,
    val productPrice: String,
)
