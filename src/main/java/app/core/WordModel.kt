package app.core

import com.daldano.domain.model.vocabulary_task.BrightLevel

/**
 * Nullable frequency and sublevel may be absent for a word; priority, level and showCount are
 * always present.
 */
data class WordModel(
    val id: Long,
    val topicId: Long,
    val frequency: Int?,
    val sublevel: BrightLevel?,
    val writing: String,
    val translation: String,
    val transcription: String?,
    val transliteration: String?,
    val isEnabled: Boolean,
    val priority: Int,
    val level: Int,
    val showCount: Int
)
