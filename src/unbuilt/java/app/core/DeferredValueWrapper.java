/*
 * Adds nothing to AbstractSingleValueHolder; its constructor only forwards the BindingRoot.
 */
package app.core;

public final class DeferredValueWrapper extends AbstractSingleValueHolder {
    public DeferredValueWrapper(BindingRoot root) {
        super(root);
    }
}
