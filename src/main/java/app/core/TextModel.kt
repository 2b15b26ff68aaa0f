/*
 * Immutable text item with an image resource and difficulty value.
 */
package app.core

data class TextModel(
    val text: String,
    val imageRes: Int,
    val difficulty: Int
)
