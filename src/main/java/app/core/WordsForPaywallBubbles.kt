/*
 * Holds an optional writing and translation, with value equality written by hand: both fields must
 * match, and two nulls count as a match.
 */
package app.core

class WordsForPaywallBubbles(
  val writing: String?,
  val translation: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WordsForPaywallBubbles) {
      return false
    }
    if (writing != other.writing) {
      return false
    }
    if (translation != other.translation) {
      return false
    }
    return true
  }

  /**
   * Null fields count as 0, so two nulls hash to 31 * 0 + 0 = 0.
   */
  override fun hashCode(): Int {
    val result = writing?.hashCode() ?: 0
    return 31 * result + (translation?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "WordsForPaywallBubbles(writing=$writing, translation=$translation)"
  }
}
