/*
 * Carries the countryCode field Gson reads from a JSON response.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

data class CountryCodeResponse (

        @SerializedName("countryCode")
        val countryCode: String)
