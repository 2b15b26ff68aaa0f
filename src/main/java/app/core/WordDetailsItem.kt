package app.core

import com.daldano.presentation.progress.word_list.WordListType

/**
 * A word card: the word's list ([listType]) and the list its status button moves it to
 * ([previousListType]), with the word's texts.
 */
data class WordDetailsItem(
    @JvmField val id: Long,
    @JvmField val listType: WordListType,
    @JvmField val previousListType: WordListType,
    @JvmField val word: String,
    @JvmField val translation: String,
    @JvmField val transcription: String?,
    @JvmField val example: String?,
)
