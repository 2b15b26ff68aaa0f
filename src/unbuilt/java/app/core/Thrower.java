/*
 * ValueSetter whose set always throws the exception built by HashUtil.unsupported for the target
 * object, shared through a single INSTANCE.
 */
package app.core;

public final class Thrower implements ValueSetter {

    public static final Thrower INSTANCE = new Thrower();

    public final void set(Object obj, Object obj2) {
        throw HashUtil.unsupported(obj);
    }

    static {
        // Runs once, when the class loads. It registers five nested SettingsKey entries: the
        // innermost wraps FixedIntWrapper(1), and indices 2 to 5 are applied outward.
        MapCollectionUtil.register(MapCollectionUtil.createEntry(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.createEntry(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.createEntry(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.createEntry(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.createEntry(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)));
    }
}
