/*
 * Binds one preference key to a converter and a default, so Kotlin code can use it as a delegated
 * property. Each read goes to SharedPreferences.
 */
package app.core;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/** One SharedPreferences entry kept through a converter; an unset key reads as the default. */
public final class PreferenceProperty {
    public final SharedPreferences preferences;
    public final String key;
    public final Object defaultValue;
    public final PrefConverter converter;

    public PreferenceProperty(SharedPreferences preferences, String key, Object defaultValue, PrefConverter converter) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.converter = converter;
    }

    public final Object get() {
        // An unset key returns the default without calling the converter; a set key is read
        // through the converter.
        return preferences.contains(key) ? converter.read(preferences, key, defaultValue) : defaultValue;
    }

    public final void set(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        converter.write(editor, key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public final Object getValue(KProperty property) {
        return get();
    }

    public final void setValue(Object value, KProperty property) {
        set(value);
    }
}
