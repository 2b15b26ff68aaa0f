/*
 * Provider whose get returns the ConstantSupplier's instance field cast to SingletonValue.
 * warmUpResources calls get on INSTANCE, which forces class initialization and so builds the
 * shared value early.
 */
package app.core;

// Supplier, инициализируемый изнутри
public final class SingletonSupplier implements Provider {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ConstantSupplier lazyValue = new ConstantSupplier(new SingletonValue());

    public static void warmUpResources() {
        INSTANCE.get();
    }

    @Override
    public final Object get() {
        return (SingletonValue) lazyValue.instance;
    }
}
