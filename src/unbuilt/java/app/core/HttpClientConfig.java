/*
 * Collects HTTP client settings. The constructor fills in defaults for the dispatcher, socket
 * factory, protocols, connection specs, hostname verifier, certificate check and timeout. Both
 * interceptor lists start empty. The SSL socket factory, trust manager, certificate pinner and
 * cache stay null until assigned, since those fields are not final.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientConfig {
    public final MistakeInfo mistakeInfo$okhttp = new MistakeInfo(9);
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public final RequestDispatcher dispatcher;
    public final SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public final List protocols;
    public final List connectionSpecs;
    public HostnameVerifier hostnameVerifier;
    public final CertificateCheck certificateChecker;
    public TrustManagerBase certificatePinner;
    public int timeout;
    public AppServiceHub cache;

    public HttpClientConfig() {
        // Touches TimeUtil so it is initialized before the defaults below.
        TimeZone timeZone = TimeUtil.DEFAULT_ZONE;
        this.dispatcher = new RequestDispatcher(20);
        SocketFactory socketFactory = SocketFactory.getDefault();
        // Calling getClass throws NullPointerException if the default factory is null, so a null
        // factory is never stored.
        socketFactory.getClass();
        this.socketFactory = socketFactory;
        this.protocols = HttpClient.DEFAULT_PROTOCOLS;
        this.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
        this.hostnameVerifier = HostnameChecker.INSTANCE;
        this.certificateChecker = CertificateCheck.DEFAULT;
        this.timeout = 10000;
    }
}
