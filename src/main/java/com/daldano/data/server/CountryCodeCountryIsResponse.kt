/*
 * Reply model that reads a country code from the JSON field country.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class CountryCodeCountryIsResponse(
    @SerializedName("country")
    val country: String
)
