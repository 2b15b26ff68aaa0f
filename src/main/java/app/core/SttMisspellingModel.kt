/*
 * Pairs a numeric id with a list of misspelling strings, compared by value.
 */
package app.core

data class SttMisspellingModel(
    val id: Long,
    val misspellings: List<String>
)
