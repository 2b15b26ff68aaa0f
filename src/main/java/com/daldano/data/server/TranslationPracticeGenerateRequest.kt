/*
 * Request to generate translation practice; SerializedName pins each JSON key to its current name,
 * so renaming a property keeps the wire format unchanged.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class TranslationPracticeGenerateRequest(
    @SerializedName("application") val application: String,
    @SerializedName("word") val word: List<Long>,
    @SerializedName("native_language") val native_language: String,
    @SerializedName("level") val level: Int,
    @SerializedName("from_language") val from_language: String,
    @SerializedName("into_language") val into_language: String,
)
