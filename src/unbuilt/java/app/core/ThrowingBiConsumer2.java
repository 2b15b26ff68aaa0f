/*
 * Shared ValueSetter whose set throws the exception that HashUtil.unsupported builds from the key,
 * so it never stores anything.
 */
package app.core;

public final class ThrowingBiConsumer2 implements ValueSetter {

    public static final ThrowingBiConsumer2 INSTANCE = new ThrowingBiConsumer2();

    static {
        // Builds the nested entry chain for the key class and seals it.
        final Class<SettingsKey> keyClass = SettingsKey.class;
        final Class<SettingsKey> middleKeyClass = SettingsKey.class;
        // Nests the SettingsKey entry three deep, with FixedIntWrapper(1) innermost and levels 2
        // and 3 around it, before sealing.
        MapCollectionUtil.seal(MapCollectionUtil.entry(SettingsKey.class,
                MapCollectionUtil.level(MapCollectionUtil.entry(middleKeyClass,
                        MapCollectionUtil.level(MapCollectionUtil.entry(keyClass, new FixedIntWrapper(1)), 2)), 3)));
    }

    @Override
    public final void set(final Object key, final Object value) {
        throw HashUtil.unsupported(key);
    }
}
