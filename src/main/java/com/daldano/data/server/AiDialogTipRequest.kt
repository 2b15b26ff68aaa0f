/*
 * Gson-serialized tip request body that names the dialog by its numeric id.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogTipRequest(
    @SerializedName("dialog")
    val dialog: Long
)
