/*
 * State holder whose state object is built lazily, on the first getState call, by a lazy value
 * created in the constructor with PUBLICATION mode.
 */
package app.core;

public final class LazyStateHolder extends StateHolderBase implements StateSource {
    public final LazyValue lazyState$delegate;

    public LazyStateHolder(HolderContainer container, HolderSignature signature) {
        super(container, signature);
        this.lazyState$delegate = LazyFactory.create(LazyThreadMode.PUBLICATION, new ArgsFactory(4, this));
    }

    @Override
    public final HolderState getState() {
        // The cast throws ClassCastException if the lazy value yields anything other than a
        // LazyHolderState.
        return (LazyHolderState) this.lazyState$delegate.getValue();
    }
}
