package app.core

import com.daldano.domain.TranslationPracticeDirection

/** A cached translation-practice answer of a word; id 0 lets SQLite assign the id. */
data class TranslationPracticeCachedModel(
    @JvmField val id: Long,
    @JvmField val wordId: Long,
    @JvmField val topicId: Long,
    @JvmField val spelling: String,
    @JvmField val translationPracticeDirection: TranslationPracticeDirection,
)
