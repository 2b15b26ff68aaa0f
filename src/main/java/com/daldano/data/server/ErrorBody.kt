package com.daldano.data.server

/**
 * Parsed error payload whose numeric code sits under "error".
 */
internal open class ErrorBody(
    val error: Int
)
