/*
 * Provides a ValueSetter singleton whose set never stores anything. Every call throws the error
 * HashUtil.castError builds from p0, and p1 is ignored.
 */
package app.core;

public final /* synthetic */ class ThrowingHandlerThree implements ValueSetter {
    public static final ThrowingHandlerThree INSTANCE = new ThrowingHandlerThree();

    static {
        // Builds and registers a six-level type chain for SettingsKey.
        Class cls = SettingsKey.class;
        // Each wrap nests the previous one around the innermost ChainStart(1), passing 2 through 6
        // to TypeChain.at from the inside outward. This runs after INSTANCE is created, since
        // static initializers run in source order.
        TypeChain.finish(TypeChain.wrap(cls,
                TypeChain.at(TypeChain.wrap(cls,
                TypeChain.at(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, TypeChain.at(TypeChain.wrap(cls, new ChainStart(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void set(Object p0, Object p1) {
        throw HashUtil.castError(p0);
    }
}
