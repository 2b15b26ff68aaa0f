/*
 * Wraps a provider so its value is computed on the first get and cached after that; providers
 * already of this kind, or double-check providers, are returned unchanged.
 */
package app.core;

public final class SingletonProvider4 implements Provider4 {
    public static Provider4 wrap(Provider4 provider) {
        if (!(provider instanceof SingletonProvider4) && !(provider instanceof DoubleCheckProvider)) {
            SingletonProvider4 mSingletonProvider4 = new SingletonProvider4();
            mSingletonProvider4.instance = SingletonProvider4.UNINITIALIZED;
            mSingletonProvider4.delegate = provider;
            return mSingletonProvider4;
        }
        return provider;
    }

    public volatile Object instance;
    public volatile Provider4 delegate;

    public static final Object UNINITIALIZED = new Object();

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = SingletonProvider4.UNINITIALIZED;
        if (result == uninitialized) {
            Provider4 delegate = this.delegate;
            // A null delegate means an earlier call already stored the value, so the field is read
            // again.
            if (delegate == null) return this.instance;
            result = delegate.get();
            this.instance = result;
            // The value is stored before the delegate is cleared, so any thread that sees a null
            // delegate also finds the cached value; clearing the delegate lets it be collected.
            this.delegate = null;
        }
        return result;
    }
}
