/*
 * Stores the user's native-language choice in a preference, maps it to an entry of a fixed list of
 * 30 languages and applies it as the app locale. selectedNativeLanguage reads and writes through
 * the preference object from appComponent2, so findCurrentLanguage and applyLocale both act on the
 * stored value. applyLocale needs LocaleStorage set up beforehand. Unless the app is English-only,
 * findCurrentLanguage needs the stored value to match a listed locale.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

class LanguageManager(
    private val context: Context, analytics: AnalyticsServices, appComponent2: AppComponent2
) {

    /**
     * Kept as a field so the property below delegates to this same preference object.
     */
    private val selectedLanguage = appComponent2.nativeLanguagePref()
    var selectedNativeLanguage by selectedLanguage
    val targetLanguage by BooleanPref(appComponent2.preferences, "targetLanguage", "en")

    companion object {
        // English has no entry here; findCurrentLanguage returns it only in English-only mode.
        val supportedLanguages = listOf(
            Language("zh", "中文", serverLocaleId = "zh_cn"),
            Language("zh-TW", "繁體中文", serverLocaleId = "zh_tw"),
            Language(
                "ar",
                "العربية",
            ),
            Language(
                "fr",
                "Français",
            ),
            Language(
                "es-US", "Español (Latin America)", serverLocaleId = "es_419"
            ),
            Language("es-ES", "Español (Spain)", "es", "es", "es_es"),
            Language(
                "ru",
                "Русский",
            ),
            Language(
                "uk", "Українська"
            ),
            Language(
                "de",
                "Deutsch",
            ),
            Language(
                "vi",
                "Tiếng Việt",
            ),
            Language(
                "th",
                "ไทย",
            ),
            Language(
                "ja",
                "日本語",
            ),
            Language(
                "tr",
                "Türkçe",
            ),
            Language(
                "pt", "Português", serverLocaleId = "pt_br"
            ),
            Language(
                "it",
                "Italiano",
            ),
            Language(
                "iw", "עברית", serverLocaleId = "he"
            ),
            Language(
                "ko",
                "한국어",
            ),
            Language(
                "hi", "हिन्दी"
            ),
            Language(
                "fil",
                "Filipino",
            ),
            Language(
                "in", "Bahasa Indonesia", serverLocaleId = "id"
            ),
            Language(
                "ms",
                "Bahasa Melayu",
            ),
            Language(
                "nl", "Nederlands"
            ),
            Language(
                "cs", "Čeština"
            ),
            Language(
                "pl", "Polski"
            ),
            Language(
                "nb",
                "Norsk bokmål",
            ),
            Language(
                "sv", "Svenska"
            ),
            Language(
                "fi", "Suomi"
            ),
            Language(
                "da", "Dansk"
            ),
            Language(
                "hu", "Magyar"
            ),
            Language("ro", "Română")

        )
    }

    fun findCurrentLanguage(): Language {
        if (LocaleConfig.isEnglishOnly()) {
            return Language("en", "English")
        }
        // first() throws NoSuchElementException when no entry's locale equals the stored value,
        // for example while that value is still empty.
        return supportedLanguages.first { it.locale == selectedNativeLanguage }
    }

    fun applyLocale() {
        // An empty stored value leaves the current locale and the preferences untouched.
        if (selectedNativeLanguage.isNotEmpty()) {
            val newLocale = LocaleUtils.fromTag(selectedNativeLanguage)

            // Throws IllegalStateException if LocaleStorage has no instance yet.
            val lingver = LocaleStorage.instance ?: error("Lingver should be initialized first")
            (lingver.preferences.prefs as SharedPreferences).edit().putBoolean("follow_system_locale_key", false).apply()
            lingver.saveLocale(context, newLocale)
        }
    }
}
