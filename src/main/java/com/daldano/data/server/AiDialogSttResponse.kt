/*
 * Gson-mapped speech upload reply that carries the recognized text as transcription.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogSttResponse(
    @SerializedName("transcription")
    val transcription: String
)
