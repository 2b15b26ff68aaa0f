/*
 * Provides a ValueSetter singleton whose set always throws the error that HashUtil.castError
 * builds from p0. p1 is ignored.
 */
package app.core;

public final /* synthetic */ class ThrowingHandlerOne implements ValueSetter {
    public static final ThrowingHandlerOne INSTANCE = new ThrowingHandlerOne();

    static {
        // Builds and registers a three-level type chain for SettingsKey.
        Class cls = SettingsKey.class;
        // Static initializers run in source order, so this runs after INSTANCE is created.
        TypeChain.finish(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, new ChainStart(1)), 2)), 3)));
    }

    @Override
    public final void set(Object p0, Object p1) {
        throw HashUtil.castError(p0);
    }
}
