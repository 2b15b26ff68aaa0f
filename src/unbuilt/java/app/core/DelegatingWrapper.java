/*
 * Abstract base for simple types that take their schedule, state, constructor, delegate flag and
 * member scope from delegate(), while subclasses supply delegate() and wrap().
 */
package app.core;

import java.util.List;

/**
 * Forwards every query to delegate(); refinement rebuilds the wrapper around the current delegate.
 */
public abstract class DelegatingWrapper extends SimpleTypeBase {

    @Override
    public final List getSchedule() {
        return delegate().getSchedule();
    }

    /**
     * Unlike the final forwarders, this one and isDelegateEnabled may be overridden by subclasses.
     */
    @Override
    public TypeState getState() {
        return delegate().getState();
    }

    @Override
    public final TypeConstructorRef getTypeConstructor() {
        return delegate().getTypeConstructor();
    }

    @Override
    public boolean isDelegateEnabled() {
        return delegate().isDelegateEnabled();
    }

    @Override
    public final TypeMemberScope getMemberScope() {
        return delegate().getMemberScope();
    }

    /**
     * Both refinement entry points go through refineDelegate, so refinement returns whatever wrap
     * gives back rather than the bare refined delegate.
     */
    @Override
    public KotlinType2 refineKotlinType(TypeRefiner typeRefiner) {
        return refineDelegate(typeRefiner);
    }

    @Override
    public RefinedType refineBoundType(TypeRefiner typeRefiner) {
        return refineDelegate(typeRefiner);
    }

    /**
     * The refiner is applied to the delegate, and the refined delegate is rewrapped.
     */
    public SimpleTypeBase refineDelegate(TypeRefiner typeRefiner) {
        // The cast throws ClassCastException if the delegate's refinement yields a KotlinType2
        // that is not a SimpleTypeBase.
        SimpleTypeBase delegate = (SimpleTypeBase) delegate().refineKotlinType(typeRefiner);
        return wrap(delegate);
    }

    public abstract SimpleTypeBase delegate();

    /**
     * Receives the refined delegate and builds the wrapper that refinement returns.
     */
    public abstract DelegatingWrapper wrap(SimpleTypeBase delegate);
}
