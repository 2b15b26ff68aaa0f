/*
 * Stands in for a KotlinType2 whose real value is made on demand by a LazyDelegate from the source
 * and factory. Every accessor forwards to that delegate, so the first call to any of them triggers
 * the computation. toString is the exception and does not force the value. withContinuation wraps
 * a new factory around this instance, and getLeafDescriptor unwraps nested instances until it
 * reaches a non-lazy type.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyDelegateFlow extends KotlinType2 {

    public final Function0 factory;

    public final LazyDelegate lazy;

    public final ValueSource source;

    public LazyDelegateFlow(ValueSource valueSource, Function0 function0) {
        super();
        this.source = valueSource;
        this.factory = function0;
        this.lazy = new LazyDelegate(valueSource, function0);
    }

    public final KotlinType2 getDelegate() {
        // Each forwarding accessor below goes through this invoke call on the lazy holder.
        return (KotlinType2) this.lazy.invoke();
    }

    @Override
    public KotlinType2 withContinuation(DefaultHolder defaultHolder) {
        // The new instance shares the source but gets a new factory made from defaultHolder, 8 and
        // this one.
        ArgsFactory argsFactory = new ArgsFactory(defaultHolder, 8, this);
        return new LazyDelegateFlow(this.source, argsFactory);
    }

    @Override
    public List getElements() {
        return getDelegate().getElements();
    }

    @Override
    public TypeParameters getTypeParameters() {
        return getDelegate().getTypeParameters();
    }

    @Override
    public FunctionInfo getFunctionInfo() {
        return getDelegate().getFunctionInfo();
    }

    @Override
    public boolean isMarked() {
        return getDelegate().isMarked();
    }

    @Override
    public MemberLookup getMemberLookup() {
        return getDelegate().getMemberLookup();
    }

    @Override
    public String toString() {
        LazyValueBase lazyValue = this.lazy;
        // While the value is NOT_COMPUTED or COMPUTING this returns a placeholder, so toString
        // never calls getDelegate in those states.
        return (lazyValue.value != ComputationState.NOT_COMPUTED && lazyValue.value != ComputationState.COMPUTING) ? getDelegate().toString() : "<Not computed yet>";
    }

    @Override
    public LeafDescriptor getLeafDescriptor() {
        KotlinType2 delegate = getDelegate();
        // Unwraps chains of these wrappers; e.g. a wrapper whose delegate is another wrapper
        // resolves to the inner one's delegate.
        while (delegate instanceof LazyDelegateFlow) {
            delegate = ((LazyDelegateFlow) delegate).getDelegate();
        }
        // getClass() throws NullPointerException if the final delegate is null.
        delegate.getClass();
        // Throws ClassCastException if the innermost delegate is not a LeafDescriptor.
        return (LeafDescriptor) delegate;
    }
}
