/*
 * Property reference that reads a FlagsHolder's int flags field and returns it boxed as an
 * Integer.
 */
package app.core;

public final class FlagsProperty4 extends NoReceiverProperty {

    /**
     * One shared instance, built with the property name "flags" and its JVM getter signature.
     */
    public static final FlagsProperty4 FLAGS = new FlagsProperty4(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    public FlagsProperty4(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }
}
