/*
 * Access-check request body carrying the activation fields minus deepLink and promoCode,
 * serialized under the annotated keys with platform defaulting to "android".
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class W2wCheckAccessRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String,
    @SerializedName("idfa")
    val idfa: String,
    @SerializedName("udidFootprint")
    val udidFootprint: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("platform")
    val platform: String = "android"
)
