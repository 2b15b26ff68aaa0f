/*
 * Gson model for one AI dialog category from the server: an id, a sort value and the nested
 * dialogs it holds.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

class AiDialogCategoryServerModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("sort")
    val sort: Int,

    @SerializedName("dialogs")
    val dialogs: List<AiDialogServerModel>,
)
