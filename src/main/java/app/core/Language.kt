/*
 * Language option whose code and server id default to the locale, with a null country.
 */
package app.core

data class Language(
    val locale: String,
    val title: String,
    val languageCode: String = locale,
    val countryCode: String? = null,
    val serverLocaleId: String = locale
)
