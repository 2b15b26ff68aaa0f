/*
 * Singleton serializer that writes a Boolean through the encoder's boolean call and reads one back
 * from the decoder. It is described as a primitive named kotlin.Boolean.
 */
package app.core;

public final class BooleanSerializer implements KotlinClassRef {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A null value fails on unboxing, and a non-Boolean value fails on the cast.
        encoder.encodeBoolean(((Boolean) obj).booleanValue());
    }

    @Override
    public final Object deserialize(StructureDecoder structureDecoder) {
        return Boolean.valueOf(structureDecoder.decodeBoolean());
    }
}
