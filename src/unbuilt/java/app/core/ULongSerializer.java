/*
 * Serializes unsigned longs as an inline value holding their raw long field, and deserializes by
 * wrapping the decoded long in a new unsigned value. The descriptor is built once in the static
 * block as a primitive named kotlin.ULong.
 */
package app.core;

public final class ULongSerializer implements KotlinClassRef {
   public static final ULongSerializer INSTANCE = new ULongSerializer();
   public static final PrimitiveDescriptor DESCRIPTOR;

   static {
      ULongCompanion.INSTANCE.getClass();
      DESCRIPTOR = SerialDescriptors.createPrimitive("kotlin.ULong", LongSerializers.INSTANCE);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The raw field is passed unchanged, so values above Long.MAX_VALUE are encoded as negative
      // longs and restored on decode.
      long data = ((UnsignedLong) value).value;
      encoder.encodeInline(DESCRIPTOR).encodeLong(data);
   }

   @Override
   public final Object deserialize(StructureDecoder decoder) {
      long data = decoder.decodeInline(DESCRIPTOR).decodeLong();
      return new UnsignedLong(data);
   }
}
