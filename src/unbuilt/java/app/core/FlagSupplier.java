/*
 * Returns the current fixEngagementOnResetFlag value as a Boolean, after first calling get on
 * ProviderSingleton2.INSTANCE.
 */
package app.core;

public final class FlagSupplier implements ValueSupplier {
    @Override
    public Object supply() {
        ProviderSingleton2.INSTANCE.get();
        Boolean bool = (Boolean) MeasurementFlags3.fixEngagementOnResetFlag.get();
        // getClass() makes a null flag value throw NullPointerException.
        bool.getClass();
        return Boolean.valueOf(bool.booleanValue());
    }
}
