/*
 * A Provider singleton that creates one ProviderImpl when it is built and returns the instance
 * held by its ConstantSupplier on each get call.
 */
package app.core;

public final class LazyProviderHolder implements Provider {

    public static final LazyProviderHolder instance = new LazyProviderHolder();

    public final ConstantSupplier lazy;

    public LazyProviderHolder() {
        ProviderImpl impl = new ProviderImpl();
        this.lazy = new ConstantSupplier(impl);
    }

    @Override
    public final Object get() {
        return (ProviderImpl) lazy.instance;
    }
}
