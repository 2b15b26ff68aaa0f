/*
 * Kotlin property delegate over one SharedPreferences key. Reads choose the typed getter from the
 * runtime class of defaultValue; writes choose the typed putter from the class of the new value.
 * The two must agree for a value to read back. Both the interface delegate methods and the
 * overloads without thisRef go through get and set.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * One SharedPreferences entry read and written as the type of its default value (Boolean, Long,
 * Integer, Float, String or a string Set); an unset key reads as the default.
 */
public final class BooleanPref<T> implements ReadWriteProperty<Object, T> {
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;

    public BooleanPref(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public final T get() {
        // An absent key returns defaultValue with no type check, so a null default is also
        // returned here.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        // The default's class picks the getter: a default of 0 (Integer) reads with getInt, and 0L
        // reads with getLong. A stored value of another type makes the getter throw
        // ClassCastException.
        if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            value = preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Set) {
            value = preferences.getStringSet(key, (Set<String>) defaultValue);
        } else {
            // Reached only when the key exists and the default is null or of a type not listed
            // above.
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public final void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String || value == null) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this already sees the new value.
        editor.apply();
    }

    /**
     * Overloads without thisRef; they behave exactly like the interface methods below.
     */
    public final T getValue(KProperty property) {
        return get();
    }

    public final void setValue(T value, KProperty property) {
        set(value);
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return get();
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        set(value);
    }
}
