/*
 * Setter whose set always throws an exception built from the token. Its static initializer
 * performs one nested key registration when the class loads.
 */
package app.core;

public final class TypeErrorRegistrar implements ValueSetter {

    public static final TypeErrorRegistrar INSTANCE = new TypeErrorRegistrar();

    public TypeErrorRegistrar() {
    }

    @Override
    public final void set(Object token, Object descriptor) {
        throw HashUtil.createException(token);
    }

    static {
        // Built from the inside out: a fixed int of 1 bound to SettingsKey, wrapped with 2, bound
        // to SettingsKey again, and then registered.
        MapCollectionUtil.registerValue(
                MapCollectionUtil.bindKey(
                        SettingsKey.class,
                        MapCollectionUtil.wrapWith(
                                MapCollectionUtil.bindKey(
                                        SettingsKey.class,
                                        new FixedIntWrapper(1)
                                ),
                                2
                        )
                )
        );
    }

}
