/*
 * Immutable record of one word, its translation and its per-word counters; @JvmField makes each
 * property a plain public field for Java callers, with no getter.
 */
package app.core

import com.daldano.domain.model.vocabulary_task.BrightLevel

data class WordModel(
    @JvmField val id: Long,
    @JvmField val topicId: Long,
    @JvmField val frequency: Int?,
    @JvmField val sublevel: BrightLevel?,
    @JvmField val writing: String,
    @JvmField val translation: String,
    @JvmField val transcription: String?,
    @JvmField val transliteration: String?,
    @JvmField val isEnabled: Boolean,
    @JvmField val priority: Int,
    @JvmField val level: Int,
    @JvmField val showCount: Int
)
