/*
 * Registers once, at class load, a chain on SettingsKey from FixedIntWrapper(1) with tags 2 and 3;
 * set always throws what HashUtil.unexpected returns.
 */
package app.core;

public final class NavigationClassRegistry implements ValueSetter {
    public static final NavigationClassRegistry INSTANCE = new NavigationClassRegistry();

    static {
        MapCollectionUtil.register(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class,
                MapCollectionUtil.tag(MapCollectionUtil.link(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
    }

    @Override
    public final void set(Object obj, Object value) {
        throw HashUtil.unexpected(obj);
    }
}
