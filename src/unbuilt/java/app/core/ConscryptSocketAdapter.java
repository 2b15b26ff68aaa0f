/*
 * Claims an SSL socket only when ConscryptSocketImpl reports it is available and Conscrypt
 * recognizes the socket as its own. Each claimed socket gets a fresh adapter.
 */
package app.core;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapterFactory
{
    @Override
    public final boolean matchesSocket(final SSLSocket sslSocket) {
        return ConscryptSocketImpl.available && Conscrypt.isConscrypt(sslSocket);
    }
    
    @Override
    public final SocketAdapter newSocketAdapter(final SSLSocket sslSocket) {
        return new ConscryptSocketImpl();
    }
}
