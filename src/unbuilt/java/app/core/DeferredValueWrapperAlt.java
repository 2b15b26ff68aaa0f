/*
 * Another AbstractSingleValueHolder subclass whose constructor passes its BindingRoot straight
 * through.
 */
package app.core;

public final class DeferredValueWrapperAlt extends AbstractSingleValueHolder {
    public DeferredValueWrapperAlt(BindingRoot root) {
        super(root);
    }
}
