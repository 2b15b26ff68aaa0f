/*
 * Concrete subclass that only passes its root holder to AbstractSingleValueHolder.
 */
package app.core;

public final class CoroutineHolder extends AbstractSingleValueHolder {
    public CoroutineHolder(BindingRoot rootHolder) {
        super(rootHolder);
    }
}
