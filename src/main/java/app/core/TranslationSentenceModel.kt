package app.core

/**
 * A sentence of a word for translation practice. The task columns hold the task as stored
 * (JSON text), unparsed.
 */
data class TranslationSentenceModel(
    @JvmField val id: Long,
    @JvmField val wordId: Long,
    @JvmField val translationId: Long,
    @JvmField val writing: String,
    @JvmField val translation: String,
    @JvmField val difficulty: Int,
    @JvmField val wrongSpellings: String,
    @JvmField val taskSpellings: String,
    @JvmField val task: String,
    @JvmField val soundUrl: String,
    @JvmField val alternativeTranslations: String,
    @JvmField val finishedCount: Int,
    @JvmField val insertWordTask: String,
    @JvmField val constructorTask: String,
    @JvmField val constructorAudioTask: String,
    @JvmField val constructorInverseTask: String,
)
