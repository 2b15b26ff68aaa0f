/*
 * A ValueSetter singleton whose set never stores anything and always throws what
 * HashUtil.unsupported returns for the target. When the class initializes, it registers one nested
 * SettingsKey entry chain: a FixedIntWrapper of 1 wrapped with the indices 2, 3 and 4.
 */
package app.core;

public final class FailingSerializer implements ValueSetter {
    public static final FailingSerializer INSTANCE = new FailingSerializer();

    @Override
    public final void set(Object obj, Object obj2) {
        throw HashUtil.unsupported(obj);
    }

    static {
        Class<SettingsKey> cls = SettingsKey.class;
        MapCollectionUtil.register(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, new FixedIntWrapper(1)), 2)), 3)), 4)));
    }
}
