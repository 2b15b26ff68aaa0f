package app.core

import java.util.Locale

/** Locale helpers for the stored language codes ("zh-TW", "es-US", "iw", "in", "fil"…). */
object LocaleUtils {
    /** The locale of a stored language code, read as a BCP 47 tag. */
    @JvmStatic
    fun fromTag(tag: String): Locale = Locale.forLanguageTag(tag)
}
