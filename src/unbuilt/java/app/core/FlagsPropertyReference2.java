/*
 * Exposes the int flags field of FlagsOwner as a property reference whose get casts its receiver
 * and boxes the value; a shared INSTANCE carries the name and signature.
 */
package app.core;

public final class FlagsPropertyReference2 extends NoReceiverProperty {
    public static final FlagsPropertyReference2 INSTANCE = new FlagsPropertyReference2(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsOwner) obj).flags);
    }
}
