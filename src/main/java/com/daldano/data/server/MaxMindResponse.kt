package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * Response from the MaxMind web service.
 */
data class MaxMindResponse(
    @SerializedName("country")
    val country: Country
) {

    /**
     * Holds the country code read from the "iso_code" JSON field.
     */
    data class Country(
        @SerializedName("iso_code")
        val isoCode: String
    )
}
