/*
 * Holds a single BindingRoot by passing it to AbstractSingleValueHolder's constructor.
 */
package app.core;

public final class DelegatingWrapper2 extends AbstractSingleValueHolder {
    public DelegatingWrapper2(BindingRoot binding) {
        super(binding);
    }
}
