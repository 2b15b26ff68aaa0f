package app.core;

/**
 * Value holder built around a root holder.
 */
public final class ContinuationWrapper extends AbstractSingleValueHolder {
    public ContinuationWrapper(RootHolder rootHolder) {
        super(rootHolder);
    }
}
