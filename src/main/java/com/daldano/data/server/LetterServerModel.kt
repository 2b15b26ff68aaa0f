/*
 * Holds one letter as sent by the server: its writing, two order numbers, an optional
 * transcription, audio file and digit value, and variation and vowel lists that default to empty.
 */
package com.daldano.data.server

data class LetterServerModel(
    val id: Long,
    val writing: String,
    val transcription: String?,
    val audioFilename: String?,
    val classicOrderNumber: Int,
    val mohamedOrderNumber: Int,
    val digitValue: String?,
    val letterType: String,
    val variations: List<LetterServerVariation> = emptyList(),
    val vowels: List<LetterServerVowel> = emptyList()
)
