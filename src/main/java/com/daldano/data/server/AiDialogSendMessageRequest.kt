/*
 * Gson request body that sends one text to the dialog with the given id, under the keys dialog and
 * text.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogSendMessageRequest(
    @SerializedName("dialog")
    val dialogId: Long,

    @SerializedName("text")
    val text: String
)
