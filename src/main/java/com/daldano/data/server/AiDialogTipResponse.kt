/*
 * Gson-mapped tip reply that pairs the tip text with its translation.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogTipResponse(
    @SerializedName("tip_text")
    val tipText: String,
    @SerializedName("translation")
    val translation: String
)
