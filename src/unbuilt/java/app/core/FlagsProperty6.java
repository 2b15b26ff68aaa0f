/*
 * Property reference that reads the flags int from a FlagsHolder2 and returns it boxed; FLAGS is
 * the shared instance.
 */
package app.core;

public final class FlagsProperty6 extends NoReceiverProperty {
    public static final FlagsProperty6 FLAGS = new FlagsProperty6(FlagsHolder2.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object o) {
        return Integer.valueOf(((FlagsHolder2) o).flags);
    }

    public FlagsProperty6(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
