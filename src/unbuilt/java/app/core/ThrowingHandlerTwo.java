/*
 * Provides a ValueSetter singleton whose set always throws the error HashUtil.castError builds
 * from p0, without touching p1.
 */
package app.core;

public final /* synthetic */ class ThrowingHandlerTwo implements ValueSetter {
    public static final ThrowingHandlerTwo INSTANCE = new ThrowingHandlerTwo();

    static {
        // Builds and registers a three-level type chain for SettingsKey.
        Class cls = SettingsKey.class;
        // Runs during class initialization, after INSTANCE exists, because static initializers run
        // in source order.
        TypeChain.finish(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, new ChainStart(1)), 2)), 3)));
    }

    @Override
    public final void set(Object p0, Object p1) {
        throw HashUtil.castError(p0);
    }
}
