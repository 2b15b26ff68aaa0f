package app.core;

/**
 * Returns the shared JsonElementSerializer instance from serializer on every call.
 */
public final class SerializerProvider {
    public final KotlinClassRef serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
