/*
 * Gson-mapped record of an AI dialog: its string id plus integer difficulty and sort values.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogServerModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("difficulty")
    val difficulty: Int,
    @SerializedName("sort")
    val sort: Int
)
