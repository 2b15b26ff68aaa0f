/*
 * Holds one BindingRoot by passing it to AbstractSingleValueHolder.
 */
package app.core;

public final class BindingHolder extends AbstractSingleValueHolder {
    public BindingHolder(BindingRoot root) {
        super(root);
    }
}
