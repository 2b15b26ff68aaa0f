/*
 * Maps the JSON keys id and options to an id and a list of Long options.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class SimilarWordItem(
    @SerializedName("id") val id: Long,
    @SerializedName("options") val options: List<Long>,
)
