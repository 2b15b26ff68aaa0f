/*
 * Sends a user's text about one sentence, with a list of reason strings tagged by application and
 * amplitudeId, as a Gson JSON body.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordsInSentencesAnswerReport(
    @SerializedName("application")
    val application: String,
    @SerializedName("sentence_id")
    val sentence_id: Long,
    @SerializedName("amplitudeId")
    val amplitudeId: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("reasons")
    val reasons: List<String>
)
