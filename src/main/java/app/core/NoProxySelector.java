/*
 * Proxy selector that sends every connection direct: select answers each non-null URI with a
 * one-element list holding Proxy.NO_PROXY, and reported connection failures are ignored. It holds
 * no state, so the shared INSTANCE can serve all callers.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return kotlin.collections.CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        Preconditions2.throwIllegalArgument("uri must not be null");
        return null;
    }
}
