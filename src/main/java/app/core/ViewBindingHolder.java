/*
 * Wraps a BindingRoot in the single-value holder base class.
 */
package app.core;

public final class ViewBindingHolder extends AbstractSingleValueHolder {
    public ViewBindingHolder(BindingRoot rootView) {
        super(rootView);
    }
}
