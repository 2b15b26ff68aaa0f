/*
 * Gson request body asking the server for an AI dialog scenario. It sends the application and
 * scenario strings, the native language, a numeric level and a list of word ids.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogScenarioRequest(
    @SerializedName("application")
    val application: String,

    @SerializedName("scenario")
    val scenario: String,

    @SerializedName("native_language")
    val nativeLanguage: String,

    @SerializedName("level")
    val level: Int,

    @SerializedName("words")
    val words: List<Long>,
)
