/*
 * Serializer for Float values, described as the primitive "kotlin.Float", that reads and writes
 * through the float methods of the decoder and encoder.
 */
package app.core;

public final class FloatSerializer implements ValueSerializer {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Float", PrimitiveKinds.FLOAT_KIND);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Float.valueOf(decoder.decodeFloat());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted and narrowed with floatValue, so a Double can lose precision; a
        // value that is not a Number throws ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }
}
