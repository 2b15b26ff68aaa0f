/*
 * Setter singleton whose set always throws the exception HashUtil builds from the key; its static
 * block builds a one-entry map keyed by SettingsKey.
 */
package app.core;

public final class ThrowingHandler4 implements ValueSetter {
    public static final ThrowingHandler4 instance = new ThrowingHandler4();

    static {
        MapCollectionUtil.mapOf(MapCollectionUtil.entryOf(SettingsKey.class, new KeyedFactory(1)));
    }

    @Override
    public final void set(Object key, Object value) {
        throw HashUtil.newException(key);
    }
}
