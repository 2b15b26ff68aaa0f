/*
 * Activation request body serialized under the annotated keys, which mix snake_case and camelCase,
 * sending identifiers, a deep-link flag and a promo code.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * platform defaults to "android", so callers only pass it to send another value.
 */
class W2wActivateRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String,
    @SerializedName("deepLink")
    val deepLink: Boolean,
    @SerializedName("idfa")
    val idfa: String,
    @SerializedName("promoCode")
    val promoCode: String,
    @SerializedName("udidFootprint")
    val udidFootprint: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("platform")
    val platform: String = "android"
)
