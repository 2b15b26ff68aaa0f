/*
 * A shared OverrideSetter whose set always ends by throwing what HashUtil.unsupported builds from
 * the first argument. Loading the class registers, through MapCollectionUtil, a chain of
 * TaggedValue bindings tagged 2, 3 and 4.
 */
package app.core;

public final class ThrowingConsumer implements OverrideSetter {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        MapCollectionUtil.register(MapCollectionUtil.bind(TaggedValue.class, MapCollectionUtil.tag(MapCollectionUtil.bind(TaggedValue.class, MapCollectionUtil.tag(MapCollectionUtil.bind(TaggedValue.class, MapCollectionUtil.tag(MapCollectionUtil.bind(TaggedValue.class, new FixedIntWrapper(1)), 2)), 3)), 4)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        throw HashUtil.unsupported(obj);
    }
}
