/*
 * Request body Gson serializes under the annotated snake_case keys, sending one sentence and the
 * user's translation with application, native, from and into language strings.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class TranslationPracticeValidateRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("sentence")
    val sentence: String,
    @SerializedName("user_translation")
    val user_translation: String,
    @SerializedName("native_language")
    val native_language: String,
    @SerializedName("from_language")
    val from_language: String,
    @SerializedName("into_language")
    val into_language: String
)
