/*
 * Defines nine paywall offers with ids 1 to 9. Each pairs a ProductCatalog product with a title, a
 * duration and a default price.
 */
package app.core

import com.daldano.billing.Period
import com.daldano.data.server.OffersItem
import com.engbright.R

/**
 * The offers OffersPreferences.getOffers puts on each paywall screen. A getter builds a new
 * OffersItem on each read, because getOffers writes the local price into the items it returns.
 */
object OfferItems {
    /**
     * durationInt counts periods of the given Period: 1 month here, 12 months for the year offer
     * and 0 for the forever offers.
     */
    val defaultOffer get() = OffersItem(1, ProductCatalog.SUB_MONTH, isPopular = true, durationTitle = R.string.offer_month, durationInt = 1, period = Period.Month, price = 9.99f)
    val defaultSecondOffer get() = OffersItem(2, ProductCatalog.SUB_YEAR, durationTitle = R.string.offer_year, durationInt = 12, period = Period.Month, price = 39.99f)
    val thirdOffer get() = OffersItem(3, ProductCatalog.FOREVER, durationTitle = R.string.offer_forever, durationInt = 0, period = Period.Forever, price = 79.99f)
    /**
     * The regional pair mirrors the first two offers with their own products and lower prices:
     * 4.99 against 9.99, and 19.99 against 39.99.
     */
    val regionalOffer get() = OffersItem(4, ProductCatalog.SUB_MONTH_REGIONAL, isPopular = true, durationTitle = R.string.offer_month, durationInt = 1, period = Period.Month, price = 4.99f)
    val regionalSecondOffer get() = OffersItem(5, ProductCatalog.SUB_YEAR_REGIONAL, durationTitle = R.string.offer_year, durationInt = 12, period = Period.Month, price = 19.99f)
    val threeMonthOffer get() = OffersItem(6, ProductCatalog.SUB_THREE_MONTHS, isPopular = true, durationTitle = R.string.offer_three_months, durationInt = 3, period = Period.Month, price = 19.99f)
    val alternateOffer get() = OffersItem(7, ProductCatalog.SUB_WEEK, isPopular = true, durationTitle = R.string.offer_week, durationInt = 1, period = Period.Week, price = 2.99f)
    /**
     * This has the same product, title, period and price as thirdOffer. Only the id differs, so
     * the two remain distinct items.
     */
    val pairedOffer get() = OffersItem(8, ProductCatalog.FOREVER, durationTitle = R.string.offer_forever, durationInt = 0, period = Period.Forever, price = 79.99f)
    /**
     * This is the only offer for the AI dialogs upsale product, sold once with Period.Forever and
     * duration 0.
     */
    val singleOffer get() = OffersItem(9, ProductCatalog.AI_DIALOGS_UPSALE, durationTitle = R.string.offer_forever, durationInt = 0, period = Period.Forever, price = 14.99f)
}
