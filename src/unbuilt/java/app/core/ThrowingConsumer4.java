/*
 * Shared setter whose set never returns normally: it throws what EncodingErrors.unsupported builds
 * for the target object. Loading the class builds a descriptor from four nested ProtoField
 * annotations tagged 1 to 4.
 */
package app.core;

public final class ThrowingConsumer4 implements ValueSetter {
    public static final ThrowingConsumer4 INSTANCE = new ThrowingConsumer4();

    static {
        DescriptorBuilders.build(DescriptorBuilders.withAnnotation(ProtoField.class, DescriptorBuilders.withTag(DescriptorBuilders.withAnnotation(ProtoField.class, DescriptorBuilders.withTag(DescriptorBuilders.withAnnotation(ProtoField.class, DescriptorBuilders.withTag(DescriptorBuilders.withAnnotation(ProtoField.class, new ProtoFieldAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        throw EncodingErrors.unsupported(obj);
    }
}
