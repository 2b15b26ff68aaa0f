/*
 * Singleton provider that builds one MeasurementFlags3 when the class loads, wraps it in a
 * ConstantSupplier, and returns that supplier's value from get.
 */
package app.core;

public final class ProviderSingleton2 implements Provider {
    public static final ProviderSingleton2 INSTANCE = new ProviderSingleton2();
    public final ConstantSupplier delegate;

    public ProviderSingleton2() {
        MeasurementFlags3 flags = new MeasurementFlags3();
        delegate = new ConstantSupplier(flags);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags3) delegate.value;
    }
}
