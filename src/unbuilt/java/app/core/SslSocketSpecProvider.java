/*
 * Socket adapter factory whose accepts returns false for every socket and whose createAdapter
 * builds a new PlatformSocketAdapter on each call.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public final class SslSocketSpecProvider implements SocketAdapterFactory {
    @Override // app.core.SocketAdapterFactory
    public final boolean accepts(SSLSocket sSLSocket) {
        boolean supported = PlatformSocketAdapter.isSupported;
        return false;
    }

    @Override // app.core.SocketAdapterFactory
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        return new PlatformSocketAdapter();
    }
}
