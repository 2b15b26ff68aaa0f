/*
 * Singleton setter whose set always ends by throwing the error that HashUtil.createError builds
 * from the first argument; loading the class registers a nested SettingsKey entry.
 */
package app.core;

public final class ThrowingConsumer2 implements ValueSetter {
    public static final ThrowingConsumer2 THROWING_HANDLER = new ThrowingConsumer2();

    static {
        // Nests three SettingsKey entries, with slots 2 and 3, around a FixedIntWrapper of 1.
        MapCollectionUtil.register(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.slot(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.slot(MapCollectionUtil.entry(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
    }

    @Override // app.core.ValueSetter
    public final void set(Object obj, Object obj2) {
        throw HashUtil.createError(obj);
    }
}
