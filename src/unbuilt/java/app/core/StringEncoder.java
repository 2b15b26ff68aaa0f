/*
 * Serializer for plain strings. Its descriptor names kotlin.String with the STRING kind, encode
 * writes through encodeString, and decode reads with decodeString.
 */
package app.core;

public final class StringEncoder implements KotlinClassRef {
    public static final StringEncoder INSTANCE = new StringEncoder();
    public static final PrimitiveDescriptor STRING_DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING);

    @Override
    public SerialDescriptor descriptor() {
        return STRING_DESCRIPTOR;
    }

    @Override
    public void encode(Encoder encoder, Object value) {
        String string = (String) value;
        // Throws NullPointerException for a null value before anything is written.
        string.getClass();
        encoder.encodeString(string);
    }

    @Override
    public Object decode(StructureDecoder decoder) {
        return decoder.decodeString();
    }
}
