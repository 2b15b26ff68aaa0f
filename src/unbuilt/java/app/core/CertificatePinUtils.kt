/*
 * Holds companion-level helpers on an abstract SignatureResolver type; they share no mutable state
 * and need no particular call order. They raise argument errors, turn Publisher callbacks into
 * suspending results, and hash certificate public keys into pin strings. They also hand a failure
 * to a background dispatcher that resumes the suspended caller.
 */
package app.core

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class CertificatePinUtils : SignatureResolver {

    companion object {
        @JvmField
        val RESUME_TOKEN = TaggedDispatcher(19, "RESUME_TOKEN")

        @JvmStatic
        fun reportNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1 -> "owner"
                2 -> "returnType"
                3 -> "valueParameters"
                4 -> "typeParameters"
                5 -> "descriptor"
                6 -> "signatureErrors"
                else -> "method"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator\$1"
            if (index != 5 && index != 6) {
                args[2] = "resolvePropagatedSignature"
            } else {
                args[2] = "reportSignatureErrors"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        suspend fun Publisher.suspendAndAwait(): Any? = suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CancelHandler(this, 0))
            subscribe(EventHandler(3, continuation))
        }

        @JvmStatic
        suspend fun Publisher.suspendAndAwaitCompletion(): Any? = suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CancelHandler(this, 1))
            subscribe(ResumeHandler(continuation))
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun computeSha256Pin(certificate: X509Certificate): String {
            // Hashes the encoded public key (its SubjectPublicKeyInfo form) rather than the whole
            // certificate. The pin therefore stays the same when a certificate is reissued with
            // the same key.
            val publicKeyInfo: ByteArray = certificate.publicKey.encoded
            val length = publicKeyInfo.size
            // Offset 0 with a count equal to the size covers the whole array.
            ByteRanges.checkOffsetAndCount(publicKeyInfo.size.toLong(), 0L, length.toLong())
            val keyBytes = ImmutableBytes(publicKeyInfo.copyOfRange(0, length))
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(keyBytes.data, 0, keyBytes.size)
            val hash = digest.digest()
            // The 32-byte SHA-256 digest, encoded by ImmutableBytes.base64(), follows the sha256/
            // prefix.
            return "sha256/${ImmutableBytes(hash).base64()}"
        }

        // Rethrows the failure from a dispatched task instead of the caller's frame
        @JvmStatic
        suspend fun emitFailure(e: Throwable): Nothing {
            // Returning COROUTINE_SUSPENDED keeps the caller suspended until FailureRunnable,
            // dispatched on the background dispatcher with the continuation's own context, resumes
            // it.
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                DispatcherProvider.background.dispatch(
                    continuation.context,
                    FailureRunnable(continuation, 3, e)
                )
                COROUTINE_SUSPENDED
            }
        }
    }

}
