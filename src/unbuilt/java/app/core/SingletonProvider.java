/*
 * Every get returns the value held by the one ConstantSupplier made with this provider, cast to
 * SingletonValue.
 */
package app.core;

public final class SingletonProvider implements Provider {

    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final ConstantSupplier provider = new ConstantSupplier(new SingletonValue());

    @Override
    public final Object get() {
        return (SingletonValue) this.provider.instance;
    }
}
