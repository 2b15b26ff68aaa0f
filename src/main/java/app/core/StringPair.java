/*
 * Immutable pair of a key string and a value string; the constructor throws NullPointerException
 * if either is null.
 */
package app.core;

import java.util.Objects;

public final class StringPair extends AbstractMarker8 {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        super();
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        this.key = key;
        this.value = value;
    }
}
