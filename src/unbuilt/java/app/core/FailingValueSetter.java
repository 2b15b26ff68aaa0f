/*
 * ValueSetter whose set never stores anything: it always throws the error that HashUtil.error
 * builds from the key.
 */
package app.core;

public final class FailingValueSetter implements ValueSetter {
    public static final FailingValueSetter INSTANCE = new FailingValueSetter();

    @Override
    public final void set(Object key, Object value) {
        throw HashUtil.error(key);
    }

    static {
        // Runs once at class load, registering a SettingsKey structure nested three levels deep.
        MapCollectionUtil.register(MapCollectionUtil.nest(SettingsKey.class, MapCollectionUtil.at(MapCollectionUtil.nest(SettingsKey.class, MapCollectionUtil.at(MapCollectionUtil.nest(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
    }
}
