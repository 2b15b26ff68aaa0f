/*
 * Fixed build switch: isEnglishOnly always answers false, so LocaleUtils.isAlphabetSupported
 * always answers true.
 */
package app.core

/**
 * Build-wide language setup. This build lets the user pick one of LanguageManager's native
 * languages (the choose-language screen), so it is not an English-only build.
 */
object LocaleConfig {
    @JvmStatic
    fun isEnglishOnly(): Boolean = false
}
