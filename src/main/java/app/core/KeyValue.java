/*
 * Immutable pair of strings. The getClass calls throw NullPointerException for a null key or value
 * before either field is set.
 */
package app.core;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        key.getClass();
        value.getClass();
        this.key = key;
        this.value = value;
    }
}
