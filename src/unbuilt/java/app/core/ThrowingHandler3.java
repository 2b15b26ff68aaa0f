/*
 * A singleton ValueSetter whose set always throws the exception HashUtil.toException builds from
 * the first argument; the second argument is ignored.
 */
package app.core;

public final class ThrowingHandler3 implements ValueSetter {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        // Static initializers run in source order, so this block runs during class initialization
        // after INSTANCE has been constructed.
        TypeChain.seal(TypeChain.append(ChainedType.class, TypeChain.withIndex(TypeChain.append(ChainedType.class,
                TypeChain.withIndex(TypeChain.append(ChainedType.class, TypeChain.withIndex(TypeChain.append(ChainedType.class,
                        new ChainSeed(1)), 2)), 3)), 4)));
    }

    @Override
    public final void set(Object value, Object other) {
        throw HashUtil.toException(value);
    }
}
