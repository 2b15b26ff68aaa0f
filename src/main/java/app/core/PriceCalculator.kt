/*
 * Turns purchase price strings into BigDecimal values for revenue analytics.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.PriceType
import java.math.BigDecimal

/**
 * The revenue figures purchase analytics sends (RegisterPurchaseToAnalyticsWorker), read from the
 * price strings a PurchaseAnalyticItem carries; a price that is not a number counts as zero.
 */
object PriceCalculator {

    /** The fixed USD price of the item (its price, e.g. "4.99"). */
    @JvmStatic
    fun usdPrice(item: PurchaseAnalyticItem): BigDecimal = item.price.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** The price the item's type names: Play's local price (productPrice) or the fixed USD one. */
    @JvmStatic
    fun priceFor(item: PurchaseAnalyticItem): BigDecimal = when (item.priceType) {
        // A local price that fails to parse falls back to the USD price. A local price of "4,99"
        // does not parse and yields the USD figure, while " 4.99 " parses to 4.99 after trimming.
        PriceType.LocalGoogle -> item.productPrice.trim().toBigDecimalOrNull() ?: usdPrice(item)
        PriceType.FixedUsd -> usdPrice(item)
    }
}
