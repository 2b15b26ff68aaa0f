/*
 * Holds one selectable language: its locale string, display name and selected flag.
 */
package app.core

data class LanguageOption(
    val locale: String,
    val language: String,
    val isSelected: Boolean,
) {
    override fun toString(): String {
        return "LanguageToSelect(locale=$locale, language=$language, isSelected=$isSelected)"
    }
}
