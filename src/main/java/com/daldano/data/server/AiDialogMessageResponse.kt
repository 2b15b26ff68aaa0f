/*
 * Gson model of one AI dialog message from the server. It holds the text and source, optional
 * translation and correction data, the next message id, and flags for the end of the conversation
 * and of AI requests. It may also carry the scenario task list.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection without running this constructor. A key missing from the
 * JSON therefore leaves its field null or false, whatever its declared type, and the tasks default
 * is never applied.
 */
class AiDialogMessageResponse(
    @SerializedName("message_id")
    val messageId: String,

    @SerializedName("text")
    val text: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("translation")
    val translation: String?,

    @SerializedName("corrected_text")
    val correctedText: String?,

    @SerializedName("correction_error")
    val correctionError: String?,

    @SerializedName("highlighted_text")
    val highlightedText: String?,

    @SerializedName("is_text_correct")
    val isTextCorrect: Boolean?,

    @SerializedName("next_message_id")
    val nextMessageId: String?,

    @SerializedName("is_conversation_over")
    val isConversationOver: Boolean,

    @SerializedName("ai_requests_are_finished")
    val aiRequestsAreFinished: Boolean,

    @SerializedName("speech")
    val speech: String?,

    @SerializedName("tasks")
    val tasks: List<AiDialogScenarioResponse.AiScenarioTaskServerModel>? = null,
)
