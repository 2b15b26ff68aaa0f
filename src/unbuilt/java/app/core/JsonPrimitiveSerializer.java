/*
 * Shared serializer for JSON primitive values. Decoding reads a whole element from the JSON
 * decoder and accepts it only when it is a primitive; encoding hands the null value to the null
 * serializer and every other primitive, as a JsonLiteral, to the literal serializer.
 */
package app.core;

public final class JsonPrimitiveSerializer implements KotlinClassRef {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final SerialDescriptor2 descriptor = RequestBuilder.buildDescriptor("kotlinx.serialization.json.JsonPrimitive", SerialKinds.CONTEXTUAL, new SerialDescriptor[0]);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(StructureDecoder decoder) {
        JsonDecoder jsonDecoder = JsonSerializerChecks.asJsonDecoder(decoder);
        JsonElement element = jsonDecoder.decodeJsonElement();
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive) element;
        }
        StringBuilder append = new StringBuilder("Unexpected JSON element, expected JsonPrimitive, had ");
        Class cls = element.getClass();
        // Any non-primitive element, such as an object or array, ends in a decoding error naming
        // its class and carrying its text.
        throw JsonErrors.decodingException(-1, ClassNames.appendSimpleName(KClassFactory.INSTANCE, cls, append), element.toString());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JsonPrimitive value = (JsonPrimitive) obj;
        JsonSerializerChecks.verify(encoder);
        if (value instanceof NullJsonValue) {
            encoder.encodeSerializableValue(JsonNullSerializer.INSTANCE, NullJsonValue.INSTANCE);
        } else {
            encoder.encodeSerializableValue(JsonLiteralSerializer.INSTANCE, (JsonLiteral) value);
        }
    }
}
