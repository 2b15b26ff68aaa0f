/*
 * Carries a response's status code, an optional body and status message, and a headers map.
 */
package app.core

data class Response(
    val statusCode: Int,
    val body: String?,
    val headers: Map<*, *>,
    val statusMessage: String?
)
