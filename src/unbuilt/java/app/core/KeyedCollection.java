/*
 * Iterable collection of entries that can be looked up by ClassId.
 */
package app.core;

public interface KeyedCollection extends Iterable, IterableMarker {
    boolean containsKey(ClassId classId);

    KeyedEntry findEntry(ClassId classId);

    boolean isEmpty();
}
