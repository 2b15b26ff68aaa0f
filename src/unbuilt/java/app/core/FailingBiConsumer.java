/*
 * Singleton ValueSetter whose set() always throws the exception built by HashUtil.unexpected from
 * its first argument. Its static block registers a nested SettingsKey binding once, when the class
 * is initialised.
 */
package app.core;

public final class FailingBiConsumer implements ValueSetter {
    public static final FailingBiConsumer INSTANCE = new FailingBiConsumer();

    @Override
    public final void set(Object obj, Object obj2) {
        // Never returns normally, and the second argument is not read.
        throw HashUtil.unexpected(obj);
    }

    static {
        // Registers five SettingsKey binds nested around FixedIntWrapper(1), wrapped with indices
        // 2, 3, 4 and 5 from the inside out.
        MapCollectionUtil.register(MapCollectionUtil.bind(SettingsKey.class,
                MapCollectionUtil.withIndex(MapCollectionUtil.bind(SettingsKey.class,
                        MapCollectionUtil.withIndex(MapCollectionUtil.bind(SettingsKey.class,
                                MapCollectionUtil.withIndex(MapCollectionUtil.bind(SettingsKey.class,
                                        MapCollectionUtil.withIndex(MapCollectionUtil.bind(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)), 4)), 5)));
    }
}
