/*
 * Gson reads the single "ai_answer" string of a response into aiAnswer.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordsInSentenceValidateResponse(
    @SerializedName("ai_answer")
    val aiAnswer: String
)
