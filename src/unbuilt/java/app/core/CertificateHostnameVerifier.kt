/*
 * Checks that a TLS peer's certificate names the host being connected to. verify rejects non-ASCII
 * hosts, takes the first peer certificate and hands it to matchesHost. matchesHost reads subject
 * alternative names through subjectAltNames: type 7 entries when g56.a.f accepts the host,
 * otherwise type 2 entries. Type 2 entries match either exactly or by a single leading wildcard
 * label.
 */
package app.core

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object CertificateHostnameVerifier : HostnameVerifier {

    /**
     * Keeps the string values of entries whose first element equals type; a null collection or a
     * parse failure yields an empty list.
     */
    @JvmStatic
    fun subjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        return try {
            val altNames = certificate.subjectAlternativeNames ?: return emptyList()
            val result = ArrayList<String>()
            for (altName in altNames) {
                if (altName == null || altName.size < 2 || altName[0] != type) continue
                val value = altName[1] ?: continue
                result.add(value as String)
            }
            result
        } catch (_: CertificateParsingException) {
            emptyList()
        }
    }

    /** True when the UTF-8 size of [host] equals its length, i.e. it is plain ASCII. */
    @JvmStatic
    fun isAscii(host: String): Boolean {
        val length = host.length
        val endIndex = host.length
        require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
        require(endIndex <= host.length) { "endIndex > string.length: $endIndex > ${host.length}" }
        var utf8Size = 0L
        var i = 0
        while (i < endIndex) {
            val c = host[i]
            // Counts UTF-8 bytes per char: one below U+0080, two below U+0800, three for other
            // non-surrogates and four for a valid surrogate pair; for example "é" has length 1 but
            // size 2, so the result is false.
            if (c < '\u0080') {
                utf8Size += 1L
                i++
            } else if (c < '\u0800') {
                utf8Size += 2L
                i++
            } else if (c < '\ud800' || c > '\udfff') {
                utf8Size += 3L
                i++
            } else {
                val low = if (i + 1 < endIndex) host[i + 1] else '\u0000'
                if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                    utf8Size += 4L
                    i += 2
                } else {
                    // Unpaired surrogate is encoded as a single replacement byte.
                    utf8Size += 1L
                    i++
                }
            }
        }
        return length == utf8Size.toInt()
    }

    @JvmStatic
    fun matchesHost(host: String, certificate: X509Certificate): Boolean {
        // The host and each type 7 entry both pass through g56.b before they are compared.
        if (g56.a.f(host)) {
            val canonicalHost = g56.b(host)
            return subjectAltNames(certificate, 7).any { canonicalHost == g56.b(it) }
        }

        var hostname = host
        if (isAscii(hostname)) {
            // Locale.US keeps the lowercasing independent of the device locale.
            hostname = hostname.lowercase(Locale.US)
        }
        for (pattern in subjectAltNames(certificate, 2)) {
            if (hostname.isEmpty() || hostname.startsWith(".") || hostname.endsWith("..") ||
                pattern.isEmpty() || pattern.startsWith(".") || pattern.endsWith("..")
            ) {
                continue
            }
            // A trailing dot is added to both sides, so "a.com" and "a.com." compare equal.
            val absoluteHost = if (!hostname.endsWith(".")) "$hostname." else hostname
            var absolutePattern = if (!pattern.endsWith(".")) "$pattern." else pattern
            if (isAscii(absolutePattern)) {
                absolutePattern = absolutePattern.lowercase(Locale.US)
            }
            if (!absolutePattern.contains("*")) {
                if (absoluteHost == absolutePattern) return true
                continue
            }
            // Only a single leading "*." wildcard matching one label is accepted.
            if (absolutePattern.startsWith("*.") && absolutePattern.indexOf('*', 1) == -1 &&
                absoluteHost.length >= absolutePattern.length && "*." != absolutePattern
            ) {
                val suffix = absolutePattern.substring(1)
                if (absoluteHost.endsWith(suffix)) {
                    val suffixStart = absoluteHost.length - suffix.length
                    // The part before the suffix must hold no dot. With "*.example.com." the host
                    // "api.example.com." matches, but "a.b.example.com." fails because a dot lies
                    // before index 3.
                    if (suffixStart <= 0 || absoluteHost.lastIndexOf('.', suffixStart - 1) == -1) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * An SSLPeerUnverifiedException from peerCertificates is an SSLException, so it yields false.
     */
    override fun verify(host: String, session: SSLSession): Boolean {
        if (isAscii(host)) {
            return try {
                val certificate = session.peerCertificates[0]
                matchesHost(host, certificate as X509Certificate)
            } catch (_: SSLException) {
                false
            }
        }
        return false
    }
}
