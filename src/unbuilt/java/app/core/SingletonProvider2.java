/*
 * Provider whose shared instance creates one InstanceValue at construction and stores it in a
 * ConstantSupplier. get reads the value back from that supplier on each call.
 */
package app.core;

/** Provides a singleton instance of the type. */
public final class SingletonProvider2 implements Provider {

    public final ConstantSupplier holder;

    public static final SingletonProvider2 instance = new SingletonProvider2();

    public SingletonProvider2() {
        final InstanceValue dummyInitializer = new InstanceValue();
        this.holder = new ConstantSupplier(dummyInitializer);
    }

    @Override
    public final Object get() {
        return (InstanceValue) holder.value;
    }
}
