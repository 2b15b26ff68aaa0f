/*
 * Singleton ValueSetter whose set throws on every call. Its static block registers a nested chain
 * of SettingsKey entries, built around a FixedIntWrapper of 1 and wrapped in turn with 2 through
 * 6.
 */
package app.core;

public final class ClassRegistry2 implements ValueSetter {
    public static final ClassRegistry2 INSTANCE = new ClassRegistry2();

    static {
        MapCollectionUtil.register(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.wrapped(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.wrapped(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.wrapped(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.wrapped(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.wrapped(MapCollectionUtil.entry(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        // Because every call throws, this setter never stores a value.
        throw HashUtil.unsupported(obj);
    }
}
