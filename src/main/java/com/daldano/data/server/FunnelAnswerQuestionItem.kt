/*
 * Item whose nullable text is read from the JSON key app_name and exposed as data.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class FunnelAnswerQuestionItem(
    @SerializedName("app_name")
    val data: String?
)
