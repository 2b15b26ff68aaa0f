/*
 * Immutable record of an optional user id, device id and property map.
 */
package app.core

data class Identity(
     val userId: String? = null,
     val deviceId: String? = null,
     val userProperties: Map<String, Any?> = emptyMap()
)
