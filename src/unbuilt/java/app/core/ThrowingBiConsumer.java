/*
 * A value setter whose set throws the exception built by Exceptions.unsupported from the target
 * object; it is used through one shared instance.
 */
package app.core;

public final class ThrowingBiConsumer implements ValueSetter {
    public static final ThrowingBiConsumer instance;

    static {
        ThrowingBiConsumer throwingBiConsumer = new ThrowingBiConsumer();
        instance = throwingBiConsumer;
        Class<FieldAnnotation> cls = FieldAnnotation.class;
        // Loading the class also runs the descriptor setup for FieldAnnotation once.
        Descriptors.finish(Descriptors.of(FieldAnnotation.class, Descriptors.withTag(Descriptors.of(cls, new AnnotationValue(1)), 2)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        throw Exceptions.unsupported(obj);
    }
}
