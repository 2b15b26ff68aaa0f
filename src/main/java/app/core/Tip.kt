package app.core

import kotlinx.serialization.Serializable

@Serializable
data class Tip(
  /* Text shown at the top. */
  val topText: String,
  /* Optional text shown at the bottom. */
  val bottomText: String? = null,
) : TipBase() {
  /**
   * This empty companion lets extension functions be declared on Tip.Companion.
   */
  companion object
}
