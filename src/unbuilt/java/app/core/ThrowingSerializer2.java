/*
 * A ValueSetter singleton whose set never stores anything and always throws what
 * HashUtil.unsupported returns for the target. When the class initializes, it registers one nested
 * SettingsKey entry chain: a FixedIntWrapper of 1 wrapped six times, with the indices 2 through 7
 * from the inside out.
 */
package app.core;

public final class ThrowingSerializer2 implements ValueSetter {
    public static final ThrowingSerializer2 INSTANCE = new ThrowingSerializer2();

    @Override
    public final void set(Object obj, Object obj2) {
        throw HashUtil.unsupported(obj);
    }

    static {
        Class<SettingsKey> cls = SettingsKey.class;
        MapCollectionUtil.register(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, MapCollectionUtil.withIndex(MapCollectionUtil.entry(cls, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
