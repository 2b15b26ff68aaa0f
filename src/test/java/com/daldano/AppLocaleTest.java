/*
 * Selects "es-US" through App's language manager and applies it. It then checks that the JVM
 * default locale, the resources' first locale and the locale stored in LocaleStorage all equal
 * es_US. The default locale is restored after the test because the whole JVM shares it.
 */
package com.daldano;

import static org.junit.Assert.assertEquals;

import app.core.LocaleStorage;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chosen native language goes through App's LocaleStorage: applied to the app and stored for the next start. */
@RunWith(RobolectricTestRunner.class)
public class AppLocaleTest {
    /**
     * Captured when the test object is made, before the test changes it.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreDefault() {
        Locale.setDefault(before);
    }

    @Test
    public void chosenLanguageIsAppliedAndStored() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.getLanguageManager().setSelectedNativeLanguage("es-US");
        app.getLanguageManager().applyLocale();

        Locale chosen = new Locale("es", "US");
        assertEquals(chosen, Locale.getDefault());
        assertEquals(chosen, app.getResources().getConfiguration().getLocales().get(0));
        // Stored in the locale store App made at its start, which the next start reads.
        assertEquals(chosen, LocaleStorage.instance.preferences.getLocale());
    }
}
