/*
 * Socket adapter that uses the platform SSLSockets API on an SSLSocket. It checks whether the
 * socket is supported, turns on session tickets, and sets or reads the ALPN application protocol.
 */
package app.core;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter implements SocketAdapter {

    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // A null or empty protocol means none was negotiated, and both are reported as null.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public final boolean isAlpnSupported() {
        Object sharedLogger = AbstractLogger.sharedLogger;
        return true;
    }

    @Override
    public final void setProtocols(
            SSLSocket sslSocket, String hostname, List protocols)
            throws IOException {
        // A null protocol list fails here with NullPointerException, before the socket is touched.
        protocols.getClass();
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            Object sharedLogger = AbstractLogger.sharedLogger;
            // The parameters are read, changed and written back, because the socket uses only what
            // setSSLParameters receives.
            sslParameters.setApplicationProtocols(
                    (String[]) ProtocolSupport.alpnProtocolNames(protocols).toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // Platform rejections surface as the IOException this method declares.
            throw new IOException("Android internal error", e);
        }
    }
}
