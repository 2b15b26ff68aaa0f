/*
 * Reply model that reads a country code from the JSON field countryCode.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class CountryCodeIpApiResponse(
    @SerializedName("countryCode")
    val countryCode: String
)
