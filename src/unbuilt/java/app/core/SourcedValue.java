/*
 * Pairs a ValueSource with a key object in two final fields.
 */
package app.core;

public final class SourcedValue {
    public final ValueSource source;
    public final Object key;

    public SourcedValue(ValueSource source, Object key) {
        this.source = source;
        this.key = key;
    }
}
