/*
 * Holds a reference queue and a synchronized set, each created once in the constructor and shared
 * through public final fields.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WeakRefRegistry {
    public final ReferenceQueue<Object> referenceQueue;

    public final Set referenceSet;

    public WeakRefRegistry() {
        final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
        this.referenceQueue = referenceQueue;
        // Single calls lock on the wrapper; iterating over the set needs a manual synchronized
        // block on it.
        final Set referenceSet = Collections.synchronizedSet(new HashSet<>());
        this.referenceSet = referenceSet;
    }
}
