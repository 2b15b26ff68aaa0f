/*
 * Supplies a Boolean flag after first calling MeasurementFlags.supplier; a null flag throws
 * NullPointerException.
 */
package app.core;

public final class BooleanFlagSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        MeasurementFlags.supplier.get();
        Boolean bool = (Boolean) MeasurementFlagValues.flag.get();
        bool.getClass();
        return bool;
    }
}
