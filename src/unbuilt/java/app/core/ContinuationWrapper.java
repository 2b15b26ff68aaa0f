/*
 * Final AbstractSingleValueHolder subclass; its constructor only forwards the BindingRoot to
 * super.
 */
package app.core;

public final class ContinuationWrapper extends AbstractSingleValueHolder {
    public ContinuationWrapper(BindingRoot rootHolder) {
        super(rootHolder);
    }
}
