/*
 * Reply model that holds a server time value read as a Long from tms.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class CurrentTimeResponse(
    @SerializedName("tms")
    val tms: Long
)
