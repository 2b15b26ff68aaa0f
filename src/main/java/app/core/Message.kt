/*
 * Serializable message record in which only id, source and topText are required; every other field
 * defaults to false or null when omitted.
 */
package app.core

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val id: String,
    val source: String,
    val topText: String,
    val shouldHighlightTopText: Boolean = false,
    val bottomText: String? = null,
    val isExpanded: Boolean = false,
    val url: String? = null,
    val userInputText: String? = null,
    val correctAnswer: String? = null,
    val correction: String? = null,
)
