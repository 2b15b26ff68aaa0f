package app.core;

/**
 * Setter that always throws the cast error built from its first argument.
 */
public final /* synthetic */ class ThrowingHandlerFour implements ValueSetter {
    public static final ThrowingHandlerFour INSTANCE = new ThrowingHandlerFour();

    static {
        // Builds and registers a single-level type chain for SettingsKey.
        TypeChain.finish(TypeChain.wrap(SettingsKey.class, new ChainStart(1)));
    }

    @Override
    public final void set(Object p0, Object p1) {
        throw HashUtil.castError(p0);
    }
}
