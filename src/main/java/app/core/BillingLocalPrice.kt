/*
 * Holds one localized billing price mapped by Gson: a display string, a currency sign, a numeric
 * value, a per-period value, and flags for a weekly or monthly period.
 */
package app.core

import com.google.gson.annotations.SerializedName

data class BillingLocalPrice(
    @SerializedName("id")
    val id: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("priceFloat")
    val priceFloat: Float,
    @SerializedName("pricePerPeriod")
    val pricePerPeriod: Float,
    @SerializedName("isPeriodWeek")
    val isPeriodWeek: Boolean,
    @SerializedName("isPeriodMonth")
    val isPeriodMonth: Boolean
)
