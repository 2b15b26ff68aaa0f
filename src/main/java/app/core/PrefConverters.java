/*
 * Supplies shared, stateless converters for boolean and string preference values.
 */
package app.core;

import android.content.SharedPreferences;

/** The plain converters: a boolean, a string. */
public final class PrefConverters {
    public static final PrefConverter BOOLEAN = new PrefConverter() {
        @Override
        public Object read(SharedPreferences preferences, String key, Object defaultValue) {
            // The default must be a non-null Boolean: a null default fails when it is unboxed, and
            // any other type fails the cast.
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }

        @Override
        public void write(SharedPreferences.Editor editor, String key, Object value) {
            // Only stages the value in the editor; the caller commits or applies it.
            editor.putBoolean(key, (Boolean) value);
        }
    };

    public static final PrefConverter STRING = new PrefConverter() {
        @Override
        public Object read(SharedPreferences preferences, String key, Object defaultValue) {
            // The default is cast to String, so a non-string default fails with a
            // ClassCastException.
            return preferences.getString(key, (String) defaultValue);
        }

        @Override
        public void write(SharedPreferences.Editor editor, String key, Object value) {
            editor.putString(key, (String) value);
        }
    };

    private PrefConverters() {
    }
}
