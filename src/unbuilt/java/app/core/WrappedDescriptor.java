/*
 * Adds no behaviour; it only passes the BindingRoot to AbstractSingleValueHolder.
 */
package app.core;

public final class WrappedDescriptor extends AbstractSingleValueHolder {
    public WrappedDescriptor(BindingRoot rootHolder) {
        super(rootHolder);
    }
}
