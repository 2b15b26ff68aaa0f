/*
 * Singleton loading state that prints as Loading. Equality is by type, so any LoadingState equals
 * INSTANCE, and the hash is a constant. The serializer is built lazily, once.
 */
package app.core;

@Modules
public final class LoadingState extends RecordState {

    public static final LoadingState INSTANCE = new LoadingState();
    public static final LazyValue serializerLazy = LazyFactory.create(LazyMode.PUBLICATION, new SerializerProvider(6));

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LoadingState);
    }

    @Override
    public int hashCode() {
        return -987525761;
    }

    public final KotlinClassRef serializer() {
        return (KotlinClassRef) serializerLazy.getValue();
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
