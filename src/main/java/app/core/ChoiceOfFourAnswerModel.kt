/*
 * Immutable answer value holding an id, its text and an optional transliteration.
 */
package app.core

data class ChoiceOfFourAnswerModel(
  val id: Long,

  val text: String,

  val transliteration: String?
)
