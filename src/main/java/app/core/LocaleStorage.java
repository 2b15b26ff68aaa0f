/*
 * Persists the user's chosen locale and applies it to Android contexts. The process default locale
 * is captured once, when the class initializes, and becomes the starting locale of each instance.
 * saveLocale stores the language, country and variant as one JSON string in preferences, then
 * applies the locale to the given context and, when it is a different object, to its application
 * context.
 */
package app.core;

import android.content.Context;

import java.util.Locale;

import org.json.JSONObject;

public final class LocaleStorage {
    public static final Locale defaultLocale;
    public static LocaleStorage instance;
    public final PreferenceStore preferences;
    public Locale locale;

    static {
        Locale locale = Locale.getDefault();
        locale.getClass();
        defaultLocale = locale;
    }

    public LocaleStorage(PreferenceStore store, UpdateLocaleDelegate localeDelegate) {
        this.preferences = store;
        this.locale = defaultLocale;
    }

    public final void saveLocale(Context context, Locale locale) {
        try {
            locale.getClass();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("language", locale.getLanguage());
            jSONObject.put("country", locale.getCountry());
            jSONObject.put("variant", locale.getVariant());
            // apply() updates the preference in memory and writes to disk asynchronously, so the
            // locale is switched below without waiting for the write.
            preferences.prefs.edit().putString("language_key", jSONObject.toString()).apply();
            UpdateLocaleDelegate.setAppLocale(context, locale);
            Context applicationContext = context.getApplicationContext();
            // Skipped when the caller already passed the application context, so it isn't updated
            // twice.
            if (applicationContext != context) {
                applicationContext.getClass();
                UpdateLocaleDelegate.setAppLocale(applicationContext, locale);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
