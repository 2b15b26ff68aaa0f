/*
 * Registers once, at class load, a chain built on SettingsKey from FixedIntWrapper(1) through tags
 * 2 to 8, and exposes a singleton whose setter never stores anything.
 */
package app.core;

public final class ClassRegistry implements ValueSetter {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        MapCollectionUtil.register(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void set(Object obj, Object value) {
        // Every call throws what HashUtil.unexpected returns for the target, so set never returns
        // normally.
        throw HashUtil.unexpected(obj);
    }
}
