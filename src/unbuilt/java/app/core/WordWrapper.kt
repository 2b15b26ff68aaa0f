/*
 * Holds one word entry: its text, translation, optional transcription and transliteration, level,
 * topics, speaking flags and priority; only wordListType can be reassigned.
 */
package app.core

import com.daldano.presentation.progress.word_list.WordListType

data class WordWrapper(
    val id: Long,
    val writing: String,
    val translation: String,
    val transcription: String?,
    val transliteration: String?,
    val level: Int,
    val topics: List<ChapterTag>,
    var wordListType: WordListType,
    val isSlowSpeaking: Boolean,
    val isNormalSpeaking: Boolean,
    val priority: Int
)
