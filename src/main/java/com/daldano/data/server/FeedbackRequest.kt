/*
 * Gson-serialized feedback body: the user's text plus application, platform, device, version,
 * language, country and A/B group details.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("abgroup")
    val abGroup: Int,
    @SerializedName("user_amplitude_id")
    val userAmplitudeId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("feedback")
    val feedback: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("answer_day")
    val answer_day: Int,
    @SerializedName("application_version")
    val application_version: String,
    @SerializedName("device")
    val device: String,
    @SerializedName("native_language")
    val native_language: String
)
