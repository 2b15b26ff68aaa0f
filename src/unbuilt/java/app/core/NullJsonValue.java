/*
 * Singleton JSON null whose content is the text null, serialized by NullJsonValueSerializer.
 */
package app.core;

@SerializedWith(with = NullJsonValueSerializer.class)
public final class NullJsonValue extends JsonPrimitiveValue {
    public static final NullJsonValue INSTANCE = new NullJsonValue();

    @Override
    public final String getContent() {
        return "null";
    }

    /**
     * Returns the same serializer instance named in the class annotation.
     */
    public final KotlinClassRef serializer() {
        return NullJsonValueSerializer.INSTANCE;
    }
}
