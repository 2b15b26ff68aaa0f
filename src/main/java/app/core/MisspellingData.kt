/*
 * Records whether a misspelling applies and which one was chosen, if any.
 */
package app.core

data class MisspellingData(
    val isMisspelling: Boolean,
    val chosenMisspelling: String?
)
