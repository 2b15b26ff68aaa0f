/*
 * Plain holder pairing the app context with the LanguageManager. Both fields are final and
 * assigned once in the constructor.
 */
package app.core;

import android.content.Context;

/**
 * The app context with the LanguageManager that holds the user's native language (SwitchingProvider
 * case 36; the topics WordsLoader takes it).
 */
public final class LocaleStore {
    public final Context context;
    public final LanguageManager languageManager;

    public LocaleStore(Context context, LanguageManager languageManager) {
        this.context = context;
        this.languageManager = languageManager;
    }
}
