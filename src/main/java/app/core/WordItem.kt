package app.core

/** A word as a question shows it: its bright-db id, writing, translation and transcription. */
data class WordItem(
    @JvmField val id: Long,
    @JvmField val word: String,
    @JvmField val translation: String,
    @JvmField val transcription: String?,
)
