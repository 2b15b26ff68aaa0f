package app.core

import com.daldano.data.deprecated.LanguageLevel

/** The language level picked on the onboarding's select-level page. */
data class LanguageLevelState(val languageLevel: LanguageLevel)

/** The word levels [this] covers, as the "user_language_level" user property reports them. */
fun LanguageLevel.toLanguageLevelsString(): List<Int> = supportedWordsWithLevels

/** These values as a JSON array string, e.g. "[1,2]". */
fun List<*>.toJsonArray(): String = org.json.JSONArray(this).toString()
