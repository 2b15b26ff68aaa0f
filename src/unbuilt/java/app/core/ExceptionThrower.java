/*
 * Value setter that never stores anything: set always throws the exception that
 * HashUtil.newException builds from the key. A shared instance is kept in instance.
 */
package app.core;

public final class ExceptionThrower implements ValueSetter {
    public static final ExceptionThrower instance = new ExceptionThrower();

    // Built for its side effects; the result is not kept.
    static {
        Class<SettingsKey> keyClass = SettingsKey.class;
        MapCollectionUtil.build(MapCollectionUtil.bind(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.bind(keyClass, new FixedIntWrapper(1)), 2)));
    }

    @Override
    public final void set(Object key, Object value) {
        throw HashUtil.newException(key);
    }
}
