/*
 * Serializer for JSON element trees that dispatches on the element's concrete kind: primitives,
 * object maps and arrays each go to their own serializer. Encoding first checks that the encoder
 * is a JSON one, and deserialization converts the decoder to a JSON decoder and reads a whole
 * element from it.
 */
package app.core;

public final class JsonElementSerializer implements KotlinClassRef {
   public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
   public static final SerialDescriptor2 DESCRIPTOR = RequestBuilder.build("kotlinx.serialization.json.JsonElement", ResponseType.kind, new SerialDescriptor[0], new ElementsBuilder(24));

   @Override
   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      JsonElement element = (JsonElement) value;
      // getClass rejects a null element before dispatch.
      element.getClass();
      JsonUtils.verifyEncoder(encoder);
      if (element instanceof JsonPrimitive) {
         encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, element);
         return;
      }
      if (element instanceof ReadOnlyStringMap) {
         encoder.encodeSerializableValue(ReadOnlyStringMapSerializer.INSTANCE, element);
         return;
      }
      if (element instanceof JsonArrayValue) {
         encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, element);
         return;
      }
      // Any element that is none of the three handled kinds reaches the no-matching-branch
      // failure.
      Failures.noMatchingBranch();
   }

   @Override
   public final Object deserialize(StructureDecoder decoder) {
      return JsonUtils.asJsonDecoder(decoder).decodeJsonElement();
   }
}
