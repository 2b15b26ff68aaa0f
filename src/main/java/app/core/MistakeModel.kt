/*
 * Plain data holders for the mistake dialog. A MistakeModel pairs two MistakeInfo sides with a
 * speech mode that defaults to DEFAULT. MistakeDataException is an unchecked exception that
 * carries only a message.
 */
package app.core

/** What the mistake dialog shows: the user's answer beside the correct one. */
data class MistakeModel(
    val userAnswer: MistakeInfo,
    val correctAnswer: MistakeInfo,
    val speechMode: SpeechMode = SpeechMode.DEFAULT,
)

/** One side of the mistake dialog; [audioId] is the word whose sound plays, null when none. */
data class MistakeInfo(
    val title: String,
    val subtitle: String?,
    val transliteration: String?,
    val audioId: Long?,
)

class MistakeDataException(message: String) : RuntimeException(message)
