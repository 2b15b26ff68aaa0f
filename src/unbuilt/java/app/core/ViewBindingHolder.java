package app.core;

public final class ViewBindingHolder extends AbstractSingleValueHolder {
    public ViewBindingHolder(RootHolder rootView) {
        super(rootView);
    }
}
