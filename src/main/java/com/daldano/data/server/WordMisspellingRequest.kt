/*
 * Bundles a batch of WordMisspellingModel entries with app, A/B group, amplitudeId, platform,
 * version and language fields into one JSON body that Gson builds from the annotated keys.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * Only countryCode has a default, "ru", which callers that leave it out pass on; abGroup is the
 * one property whose JSON key ("abgroup") differs from its name.
 */
data class WordMisspellingRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("abgroup")
    val abGroup: Int,
    @SerializedName("amplitudeId")
    val amplitudeId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("countryCode")
    val countryCode: String = "ru",
    @SerializedName("application_version")
    val application_version: Int,
    @SerializedName("target_language")
    val target_language: String,
    @SerializedName("native_language")
    val native_language: String,
    @SerializedName("words")
    val words: List<WordMisspellingModel>
)
