/*
 * Provides a single ValueSetter whose set throws an exception built from the key, and registers a
 * SettingsKey binding when the class loads.
 */
package app.core;

public final class UnhandledErrorConsumer implements ValueSetter {

    public static final UnhandledErrorConsumer INSTANCE;

    static {

        INSTANCE = new UnhandledErrorConsumer();
        Class<SettingsKey> keyClass = SettingsKey.class;
        MapCollectionUtil.register(MapCollectionUtil.bind(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.bind(keyClass, new FixedIntWrapper(1)), 2)));
    }

    @Override
    public final void set(Object key, Object value) {

        throw HashUtil.createException(key);
    }
}
