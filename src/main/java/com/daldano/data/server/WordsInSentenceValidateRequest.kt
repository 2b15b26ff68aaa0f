/*
 * Pairs a user's free-text answer with a sentence translation id and a training type in one Gson
 * JSON body whose keys match the property names.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordsInSentenceValidateRequest (
    @SerializedName("application")
    val application: String,
    @SerializedName("sentence_translation_id")
    val sentence_translation_id: Long,
    @SerializedName("user_answer")
    val user_answer: String,
    @SerializedName("training_type")
    val training_type: String
)
