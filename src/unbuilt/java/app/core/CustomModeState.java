/*
 * Wraps a KotlinType with a TypeDelegate; copyWith rebuilds the wrapper around a new type while
 * keeping the same delegate.
 */
package app.core;

public final class CustomModeState extends DelegatingWrapper {
    public final TypeDelegate delegate;

    public CustomModeState(KotlinType delegateType, TypeDelegate delegate) {
        super(delegateType);
        // Rejects a null delegate.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override // app.core.DelegatingWrapper
    public TypeDelegate getDelegate() {
        return this.delegate;
    }

    @Override
    public WrappedType copyWith(KotlinType kotlinType) {
        return new CustomModeState(kotlinType, this.delegate);
    }
}
