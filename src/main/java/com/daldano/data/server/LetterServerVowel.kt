/*
 * Describes one vowel form of a letter, with an optional transcription and audio file name.
 */
package com.daldano.data.server

data class LetterServerVowel(
    val id: Long,
    val type: String,
    val writing: String,
    val transcription: String?,
    val audioFilename: String?
)
