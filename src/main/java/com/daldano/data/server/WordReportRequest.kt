/*
 * Carries the reason a user gives when reporting one word, keyed by wordId and userId, as a Gson
 * JSON body.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class WordReportRequest(
    @SerializedName("application")
    val application: String,
    @SerializedName("nativeLanguage")
    val nativeLanguage: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("wordId")
    val wordId: Long,
    @SerializedName("userId")
    val userId: String
)
