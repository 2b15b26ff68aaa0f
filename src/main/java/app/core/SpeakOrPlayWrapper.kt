/*
 * Holds a text to speak together with a FileWrapper.
 */
package app.core

data class SpeakOrPlayWrapper(
    val toSpeak: String,
    val fileWrapper: FileWrapper
)
