/*
 * Holds one word record; text fields are optional and numbers default to zero, but sublevel has no
 * default, so every construction must pass it.
 */
package com.daldano.data.server

import com.daldano.domain.model.vocabulary_task.BrightLevel

data class WordsItem(
    val transcription: String? = null,
    val transliteration: String? = null,
    val level: Int = 0,
    val writing: String? = null,
    val translation: String? = null,
    val id: Long = 0,
    val enabled: Boolean = false,
    val priority: Int = 0,
    val frequency: Int? = 0,
    val sublevel: BrightLevel?,

    )
