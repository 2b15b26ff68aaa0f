/*
 * Gson model of the server's reply to a sent message. It holds the message id, text and source, an
 * optional next message given by id and text, a flag that AI requests are finished, and optional
 * correction fields.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * Unlike AiDialogMessageResponse, it has no translation, speech, tasks or conversation-over flag,
 * and it carries next_message_text inline.
 */
class AiDialogSendMessageResponse(
    @SerializedName("message_id")
    val messageId: String,

    @SerializedName("text")
    val text: String,

    @SerializedName("source")
    val source: String,

    @SerializedName("next_message_id")
    val nextMessageId: String?,

    @SerializedName("next_message_text")
    val nextMessageText: String?,

    @SerializedName("ai_requests_are_finished")
    val aiRequestsAreFinished: Boolean,

    @SerializedName("is_text_correct")
    val isTextCorrect: Boolean?,

    @SerializedName("corrected_text")
    val correctedText: String?,

    @SerializedName("correction_error")
    val correctionError: String?,

    @SerializedName("highlighted_text")
    val highlightedText: String?
)
