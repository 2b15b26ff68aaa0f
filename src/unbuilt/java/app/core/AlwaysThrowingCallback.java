/*
 * Shared INSTANCE of a ValueSetter whose set throws an exception built from the target and ignores
 * the value. Class loading also builds a descriptor of FieldRecord nested five levels deep.
 */
package app.core;

/**
 * A {@link ValueSetter} which always throws when asked to set a value.
 */
public final class AlwaysThrowingCallback implements ValueSetter {
    public static final AlwaysThrowingCallback INSTANCE = new AlwaysThrowingCallback();

    static {
        Class<FieldRecord> first = FieldRecord.class;
        Class<FieldRecord> second = FieldRecord.class;
        Class<FieldRecord> third = FieldRecord.class;
        Class<FieldRecord> fourth = FieldRecord.class;
        // Innermost is RootDescriptor(1) under FieldRecord, wrapped by nested levels 2 to 5, each
        // adding a FieldRecord layer.
        DescriptorBuilder.build(DescriptorBuilder.of(FieldRecord.class,
                DescriptorBuilder.nested(DescriptorBuilder.of(fourth, DescriptorBuilder.nested(DescriptorBuilder.of(third, DescriptorBuilder.nested(DescriptorBuilder.of(second, DescriptorBuilder.nested(DescriptorBuilder.of(first, new RootDescriptor(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void set(Object target, Object value) {
        throw HashUtil.createException(target);
    }
}
