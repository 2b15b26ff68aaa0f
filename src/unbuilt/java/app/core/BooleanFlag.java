/*
 * Supplies FeatureFlags.flag as a Boolean after calling SingletonSupplier.INSTANCE.get(); a null
 * flag value throws NullPointerException.
 */
package app.core;

public final class BooleanFlag implements ValueSupplier {
    @Override
    public final Object get() {
        SingletonSupplier.INSTANCE.get();
        Boolean value = (Boolean) FeatureFlags.flag.read();
        value.getClass();
        return value;
    }
}
