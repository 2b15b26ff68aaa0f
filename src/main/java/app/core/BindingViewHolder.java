/*
 * Holds one BindingRoot by passing it to the single-value holder base constructor.
 */
package app.core;

public final class BindingViewHolder extends AbstractSingleValueHolder {
    public BindingViewHolder(BindingRoot root) {
        super(root);
    }
}
