/*
 * Singleton ValueSetter whose set() always throws from HashUtil.unexpected. Its static block
 * registers one SettingsKey binding around FixedIntWrapper(1).
 */
package app.core;

public final class ThrowingAcceptor implements ValueSetter {
    public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();

    @Override
    public final void set(Object obj, Object obj2) {
        throw HashUtil.unexpected(obj);
    }

    static {
        MapCollectionUtil.register(MapCollectionUtil.bind(SettingsKey.class, new FixedIntWrapper(1)));
    }
}
