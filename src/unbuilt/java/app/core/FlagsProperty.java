/*
 * Singleton property accessor named "flags" on IndexedList; its get reads the capacity field of
 * the IndexedList it is given.
 */
package app.core;

public final class FlagsProperty extends NoReceiverProperty {
    public static final FlagsProperty INSTANCE = new FlagsProperty(IndexedList.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // The argument must be an IndexedList, or the cast throws ClassCastException.
        return ((IndexedList) obj).capacity;
    }
}
