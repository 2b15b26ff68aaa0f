/*
 * Holds an untyped lower and upper bound, either of which may be null.
 */
package app.core

data class ApproximationBounds(
  val lower: Any?,
  val upper: Any?
)
