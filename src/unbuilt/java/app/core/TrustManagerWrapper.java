/*
 * Adapts the platform's X509TrustManagerExtensions to TrustManagerBase. checkServerTrusted turns
 * the chain list into an array and has the extensions verify it for the given host with auth type
 * "RSA". It returns the chain that the extensions produce. Identity is tied to the wrapped
 * X509TrustManager and not to the extensions object.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper extends TrustManagerBase {

    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public TrustManagerWrapper(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.trustManagerExtensions = x509TrustManagerExtensions;
    }

    @Override
    public List checkServerTrusted(String host, List chain) {
        try {
            // Throws NullPointerException early when chain or host is null.
            chain.getClass();
            host.getClass();
            // The elements must be X509Certificate instances; any other element type makes toArray
            // fail.
            final X509Certificate[] certificates = (X509Certificate[]) ((Collection) chain).toArray(new X509Certificate[0]);
            try {
                final List<X509Certificate> hellList = trustManagerExtensions.checkServerTrusted(
                        certificates, "RSA", host);
                hellList.getClass();
                return hellList;
            } catch (CertificateException e) {
                // A rejected chain becomes SSLPeerUnverifiedException with the same message, and
                // the original certificate error is kept as its cause.
                Throwable unverified = new SSLPeerUnverifiedException(e.getMessage());
                unverified.initCause(e);
                throw unverified;
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the wrapped managers by reference. Two wrappers around the same manager are
        // equal even if their extensions objects differ.
        return (obj instanceof TrustManagerWrapper) && ((TrustManagerWrapper) obj).trustManager == this.trustManager;
    }

    @Override
    public int hashCode() {
        // Uses the identity hash of the same manager that equals compares, so equal wrappers
        // always hash alike.
        return System.identityHashCode(this.trustManager);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) th;
    }
}
