/*
 * Holds one request's email, app type and version, platform, languages and abgroup.
 */
package com.daldano.data.server

data class RequestChallenge(
    val abgroup: Int,
    val app_type: String,
    val application_version: Int,
    val email: String,
    val native_language: String,
    val platform: String,
    val target_language: String,
)
