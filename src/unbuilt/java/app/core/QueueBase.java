/*
 * Holds a deque and a task buffer that are created lazily, plus flags and helpers used to resolve
 * the types of preference stores. ensureQueues must run before clearQueues, because the getClass
 * calls there throw NullPointerException on a null queue or buffer.
 */
package app.core;

import java.util.ArrayDeque;

public class QueueBase {
    public ArrayDeque queue;
    public TaskBuffer buffer;
    public int depth;
    public final boolean allowNulls;
    public final boolean keepOrder;
    public final ValueConverter converter;
    public final TypePreparer resolver;
    public final KotlinTypeRefiner typeProvider;

    public boolean isCompatible(PreferenceStore keyType, PreferenceStore fromType) {
        // Accepts every pair here; subclasses can override it to restrict which pairs match.
        return true;
    }

    public QueueBase(boolean allowNulls, boolean keepOrder, ValueConverter converter, TypePreparer resolver, KotlinTypeRefiner typeProvider) {
        this.allowNulls = allowNulls;
        this.keepOrder = keepOrder;
        this.converter = converter;
        this.resolver = resolver;
        this.typeProvider = typeProvider;
    }

    public final void clearQueues() {
        this.queue.getClass();
        this.queue.clear();
        this.buffer.getClass();
        this.buffer.clear();
    }

    public final void ensureQueues() {
        if (this.queue == null) {
            // Starts with a capacity of 4; ArrayDeque grows as needed.
            this.queue = new ArrayDeque(4);
        }
        if (this.buffer == null) {
            this.buffer = new TaskBuffer();
        }
    }

    public final ResolvedType resolveKey(PreferenceStore preferenceStore) {
        preferenceStore.getClass();
        return this.resolver.prepareType2(preferenceStore);
    }

    public final KotlinType2 asDescriptor(PreferenceStore preferenceStore) {
        preferenceStore.getClass();
        this.typeProvider.getClass();
        // Casts the argument itself, so a store that is not a KotlinType2 throws
        // ClassCastException; typeProvider is only null-checked.
        return (KotlinType2) preferenceStore;
    }
}
