/*
 * Pairs a funnel question with its answer, both using the same app_name-keyed item type.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class FunnelDataItem(
    @SerializedName("question")
    val question: FunnelAnswerQuestionItem,
    @SerializedName("answer")
    val answer: FunnelAnswerQuestionItem
)
