/*
 * Abstracts typed access to one key, so that one property class can read and write any value type.
 */
package app.core;

import android.content.SharedPreferences;

/** How a PreferenceProperty reads and writes its value in SharedPreferences. */
public interface PrefConverter {
    Object read(SharedPreferences preferences, String key, Object defaultValue);

    void write(SharedPreferences.Editor editor, String key, Object value);
}
