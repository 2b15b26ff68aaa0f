/*
 * Setter that shares the throwing behaviour of the single-level registrar, while its static
 * initializer registers a deeper chain of key bindings when the class loads. set never stores
 * anything: every call throws the exception built from the token. INSTANCE is the shared instance,
 * although the public constructor lets others be created.
 */
package app.core;

public final class TypeErrorRegistrarWithArgs implements ValueSetter {

    /**
     * Field initializers and static blocks run in source order, so INSTANCE exists before the
     * registration below runs.
     */
    public static final TypeErrorRegistrarWithArgs INSTANCE = new TypeErrorRegistrarWithArgs();

    public TypeErrorRegistrarWithArgs() {
    }

    @Override
    public final void set(Object token, Object descriptor) {
        // The exception is created from the token and thrown, so no call to set completes
        // normally, and the descriptor argument has no effect on the outcome.
        throw HashUtil.createException(token);
    }

    static {
        // Evaluated from the innermost call outward: a fixed int of 1 is bound to SettingsKey,
        // then six rounds follow, each wrapping the current value with the next number from 2 to 7
        // and binding it to SettingsKey again. That makes seven bindKey calls and six wrapWith
        // calls, with 7 the outermost wrap, and a single registerValue call receives the result.
        // It runs once, during class initialisation, for example on the first read of INSTANCE.
        MapCollectionUtil.registerValue(
                MapCollectionUtil.bindKey(
                        SettingsKey.class,
                        MapCollectionUtil.wrapWith(
                                MapCollectionUtil.bindKey(
                                        SettingsKey.class,
                                        MapCollectionUtil.wrapWith(
                                                MapCollectionUtil.bindKey(
                                                        SettingsKey.class,
                                                        MapCollectionUtil.wrapWith(
                                                                MapCollectionUtil.bindKey(
                                                                        SettingsKey.class,
                                                                        MapCollectionUtil.wrapWith(
                                                                                MapCollectionUtil.bindKey(
                                                                                        SettingsKey.class,
                                                                                        MapCollectionUtil.wrapWith(
                                                                                                MapCollectionUtil.bindKey(
                                                                                                        SettingsKey.class,
                                                                                                        MapCollectionUtil.wrapWith(
                                                                                                                MapCollectionUtil.bindKey(
                                                                                                                        SettingsKey.class,
                                                                                                                        new FixedIntWrapper(1)
                                                                                                                ),
                                                                                                                2
                                                                                                        )
                                                                                                ),
                                                                                                3
                                                                                        )
                                                                                ),
                                                                                4
                                                                        )
                                                                ),
                                                                5
                                                        )
                                                ),
                                                6
                                        )
                                ),
                                7
                        )
                )
        );
    }

}
