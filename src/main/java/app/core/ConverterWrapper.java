/*
 * Converts preference values to and from SharedPreferences for the two kinds. For kind 1, inner
 * must be a PrefConverter; for kind 0, a function from String to the value.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1 keeps an Optional: an unset key reads as the default, an empty value removes the key, a
 * present one goes through the inner converter. Kind 0 keeps a value as its name (an enum's name)
 * and reads it back through the inner parse function.
 */
public final class ConverterWrapper implements PrefConverter {
    public final int kind;
    public final Object inner;

    public ConverterWrapper(int kind, Object inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public Object read(SharedPreferences preferences, String key, Object defaultValue) {
        // A missing key returns the default for both kinds, before any conversion.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        if (kind == 1) {
            // The inner read gets null as its default, and a null result becomes Optional.empty().
            return Optional.ofNullable(((PrefConverter) inner).read(preferences, key, null));
        }
        String name = preferences.getString(key, null);
        // A key that holds null text also falls back to the default.
        return name == null ? defaultValue : ((Function1) inner).invoke(name);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Object value) {
        if (kind == 1) {
            Optional optional = (Optional) value;
            if (optional.isPresent()) {
                ((PrefConverter) inner).write(editor, key, optional.get());
            } else {
                editor.remove(key);
            }
        } else {
            // An enum is stored by name(), for example PRODUCTION; anything else goes through
            // String.valueOf, so a null value is stored as the text "null".
            editor.putString(key, value instanceof Enum ? ((Enum) value).name() : String.valueOf(value));
        }
    }
}
