/*
 * Describes one alternative written form of a letter, tagged by a type string.
 */
package com.daldano.data.server

data class LetterServerVariation(
    val id: Long,
    val type: String,
    val writing: String
)
