/*
 * ValueSetter whose set always throws the exception that SharedHelpers.unsupportedFor returns for
 * the target.
 */
package app.core;

public final class ThrowingSerializer implements ValueSetter {
    public static final ThrowingSerializer
        INSTANCE = new ThrowingSerializer();

    static {
        Class<TaggedField> fieldType = TaggedField.class;
        Class<TaggedField> nestedType = TaggedField.class;
        // Builds a TaggedField annotation chain with IntTag 1 innermost, wrapped first with tag 2
        // and then with tag 3.
        BuilderHelpers.build(BuilderHelpers.annotate(TaggedField.class,
                BuilderHelpers.withTag(BuilderHelpers.annotate(nestedType,
                        BuilderHelpers.withTag(BuilderHelpers.annotate(fieldType, new IntTag(1)), 2)), 3)));
    }

    @Override
    public void set(Object obj, Object obj2) {
        throw SharedHelpers.unsupportedFor(obj);
    }
}
