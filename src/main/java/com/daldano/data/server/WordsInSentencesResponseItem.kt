/*
 * Holds one JSON element for a word inside a sentence: its own, word and sentence ids, spelling,
 * translation, difficulty, wrong and task spellings, task text, sound link and alternative
 * translations.
 */
package com.daldano.data.server

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by the annotated keys, so "sound" lands in soundUrl and the snake_case keys
 * land in camelCase properties such as wrongSpellings and alternativeTranslations.
 */
data class WordsInSentencesResponseItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("word_id")
    val wordId: Long,
    @SerializedName("sentence_id")
    val sentenceId: Long,
    @SerializedName("spelling")
    val spelling: String,
    @SerializedName("translation")
    val translation: String,
    @SerializedName("difficulty")
    val difficulty: Int,
    @SerializedName("wrong_spellings")
    val wrongSpellings: List<String>,
    @SerializedName("task_spellings")
    val taskSpellings: List<String>,
    @SerializedName("task")
    val task: String,
    @SerializedName("sound")
    val soundUrl: String,
    @SerializedName("alternative_translations")
    val alternativeTranslations: List<String>
)
