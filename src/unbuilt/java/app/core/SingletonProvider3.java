/*
 * Shared INSTANCE whose get returns the instance held by its ConstantSupplier, which is built
 * around a new ProvidedValue when the provider is created.
 */
package app.core;

public final class SingletonProvider3 implements InstanceProvider {

    public static final SingletonProvider3 INSTANCE = new SingletonProvider3();
    public final ConstantSupplier lazyValue = new ConstantSupplier(new ProvidedValue());

    @Override
    public final Object get() {
        return lazyValue.instance;
    }
}
