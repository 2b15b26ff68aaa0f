/*
 * A single shared Provider. get returns the holder's instance field, cast to SingletonHolder, from
 * the ConstantSupplier created when the class initializes.
 */
package app.core;

public final class SingletonProvider6 implements Provider {

    public static final SingletonProvider6 INSTANCE = new SingletonProvider6();

    public final ConstantSupplier holder = new ConstantSupplier(new SingletonHolder());

    @Override
    public final Object get() {
        return (SingletonHolder) this.holder.instance;
    }
}
