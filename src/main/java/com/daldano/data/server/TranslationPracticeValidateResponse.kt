/*
 * Gson reply mapping is_real_translation_attempt to isReal and ai_response to a nullable
 * aiResponse.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class TranslationPracticeValidateResponse(
    @SerializedName("is_real_translation_attempt")
    val isReal: Boolean,
    @SerializedName("ai_response")
    val aiResponse: String?
)
