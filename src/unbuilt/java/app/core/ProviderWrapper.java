/*
 * Passes the given source straight to WrapperBase and adds no behaviour of its own.
 */
package app.core;

public final class ProviderWrapper extends WrapperBase {

    public ProviderWrapper(WrappedSource provider) {
        super(provider);
    }
}
