/*
 * Describes one purchase offer for a catalog product. Fixed values such as price, period and
 * duration sit beside Android string and drawable resource ids for its labels and badge. The
 * period flags and local price fields start at false, zero or blank and are set after
 * construction. hasLocalPrice is true only once a non-blank local currency sign has been assigned.
 */
package com.daldano.data.server

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.daldano.billing.Period
import com.google.gson.annotations.SerializedName
import app.core.ProductCatalog

class OffersItem(
    val offerId: Int = 0,
    val product: ProductCatalog,
    @StringRes val buttonTitle: Int? = null,
    @SerializedName("isPopular")
    var isPopular: Boolean = false,
    val newPrice: Int? = null,
    @StringRes val offerTitle: Int? = null,
    @StringRes val caption: Int? = null,
    val discount: Int = 0,
    val oldPrice: Int? = null,
    @StringRes val durationTitle: Int,
    @StringRes val sevenDaysFreeThenLabel: Int? = null,
    val durationInt: Int,
    val period: Period,
    val price: Float,
    @StringRes val badgeText: Int? = null,
    @DrawableRes val badgeIcon: Int? = null
) {

    var isPeriodWeek: Boolean = false
    var isPeriodMonth: Boolean = false

    // Currency sign of the local price; blank when no local price is known
    var localSignСode: String = ""

    var localPricePerMonth: Float = 0f

    fun hasLocalPrice(): Boolean = localSignСode.isNotBlank()

    var localPriceFloat: Float = 0f
}
