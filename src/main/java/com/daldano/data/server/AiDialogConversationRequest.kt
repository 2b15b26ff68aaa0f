/*
 * Gson request body that carries one dialog id as a JSON number under the key dialog.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogConversationRequest(
    @SerializedName("dialog")
    val dialog: Long
)
