package app.core

import java.util.Locale

/** Locale helpers for the stored language codes ("zh-TW", "es-US", "iw", "in", "fil"…). */
object LocaleUtils {
    /** The locale of a stored language code, read as a BCP 47 tag. */
    @JvmStatic
    fun fromTag(tag: String): Locale = Locale.forLanguageTag(tag)

    /**
     * Whether the English alphabet (letters) course is loaded: the tree holds no language rule
     * for it (one LetterModel table, one "letters" speech pack for all native languages), so
     * every build that lets the user pick a native language has it.
     */
    @JvmStatic
    fun isAlphabetSupported(): Boolean = !LocaleConfig.isEnglishOnly()

    /** Whether [context] lays out right to left (Arabic, Hebrew, …). */
    @JvmStatic
    fun isRtl(context: android.content.Context): Boolean =
        context.resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
}
