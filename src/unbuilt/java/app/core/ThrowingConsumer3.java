/*
 * Stateless singleton ValueSetter whose set method always throws. Loading the class also registers
 * a wrapper for SettingsKey.
 */
package app.core;

public final class ThrowingConsumer3 implements ValueSetter {
    public static final ThrowingConsumer3 INSTANCE;

    static {
        ThrowingConsumer3 throwingConsumer = new ThrowingConsumer3();
        INSTANCE = throwingConsumer;

        MapCollectionUtil.register(MapCollectionUtil.wrap(SettingsKey.class, new FixedIntWrapper(1)));
    }

    @Override
    public final void set(Object value, Object settingsKey) {

        // The exception is built from value alone; settingsKey is ignored.
        throw HashUtil.createException(value);
    }
}
