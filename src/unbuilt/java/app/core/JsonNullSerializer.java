/*
 * Serializer for the JSON null value. Encoding writes a null. Decoding accepts only a null literal
 * and returns the shared JsonNull instance. Both directions first pass the encoder or decoder
 * through JsonSerializationUtils checks.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class JsonNullSerializer implements KotlinClassRef {

    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();

    public static final NullDescriptor DESCRIPTOR = RequestBuilder.build("kotlinx.serialization.json.JsonNull", EmptyHolder3.KIND, new SerialDescriptor[0]);

    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public final void serialize(JsonEncoder jsonEncoder, Object obj) {
        JsonNull jsonNull = (JsonNull) obj;
        Intrinsics.checkNotNullParameter(jsonNull, "value");
        JsonSerializationUtils.verifyEncoder(jsonEncoder);
        jsonEncoder.encodeNull();
    }

    public final Object deserialize(StructureDecoder structureDecoder) {
        JsonSerializationUtils.verifyDecoder(structureDecoder);
        // decodeNotNullMark returns true when the next value is not null. So any other token fails
        // here, and only a real null reaches decodeNull, which consumes it.
        if (structureDecoder.decodeNotNullMark()) {
            throw new JsonDecodingException("Expected 'null' literal");
        }
        structureDecoder.decodeNull();
        return JsonNull.INSTANCE;
    }
}
