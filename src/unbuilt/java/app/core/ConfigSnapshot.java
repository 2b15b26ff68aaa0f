/*
 * Holds a key set and a linked map of values, with EMPTY built from the empty set and map
 * singletons. The constructor keeps the given set and always starts values as a new, empty
 * LinkedHashMap.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public final class ConfigSnapshot {
    public static final ConfigSnapshot EMPTY;
    public final Set keys;
    public final LinkedHashMap values;

    static {
        EMPTY = new ConfigSnapshot(EmptySet.INSTANCE, Objects.requireNonNull(EmptyMap.INSTANCE));
    }

    public ConfigSnapshot(EmptySet keySet, EmptyMap emptyMap) {
        keySet.getClass();
        this.keys = keySet;
        EmptyList.INSTANCE.getClass();
        this.values = new LinkedHashMap();
    }
}
