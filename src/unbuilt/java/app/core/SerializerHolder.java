package app.core;

/**
 * Abstract base whose serialization is delegated to SerializerHolderSerializer, with a shared
 * SerializerProvider companion.
 */
@SerializedWith(with = SerializerHolderSerializer.class)
public abstract class SerializerHolder {
    public static final SerializerProvider Companion = new SerializerProvider();
}
