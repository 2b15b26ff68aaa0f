/*
 * Property reference that reads the flags field of a MetadataElement, exposed through the shared
 * INSTANCE.
 */
package app.core;

public final class FlagsPropertyReference extends NoReceiverProperty {
    public static final FlagsPropertyReference INSTANCE = new FlagsPropertyReference(MetadataElement.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        // An argument that is not a MetadataElement throws ClassCastException; the int is boxed.
        return Integer.valueOf(((MetadataElement) obj).flags);
    }
}
