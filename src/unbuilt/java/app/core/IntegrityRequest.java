/*
 * Value object for a Play Integrity token request: a nonce and an optional cloud project number,
 * returned by the b and a overrides. equals accepts any IntegrityTokenRequest whose b and a match
 * these fields, and hashCode and toString use the same two fields. The nonce must be non-null for
 * equals and hashCode.
 */
package app.core;

import com.google.android.play.core.integrity.IntegrityTokenRequest;

public final class IntegrityRequest extends IntegrityTokenRequest {

    public final String nonce;
    public final Long cloudProjectNumber;

    public IntegrityRequest(String nonce, Long cloudProjectNumber) {
        super(0);
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    @Override
    public final Long a() {
        return this.cloudProjectNumber;
    }

    @Override
    public final String b() {
        return this.nonce;
    }

    @Override
    public final boolean equals(Object o) {
        boolean matches;
        if (o != this) {
            if (o instanceof IntegrityTokenRequest) {
                IntegrityTokenRequest request = (IntegrityTokenRequest) o;
                // The project number is compared null-safely: two null numbers match, while a null
                // and a non-null one do not.
                if (this.nonce.equals(request.b()) && (this.cloudProjectNumber == null ? request.a() == null : this.cloudProjectNumber.equals(request.a()))) {
                    matches = true;
                } else {
                    matches = false;
                }
            } else {
                matches = false;
            }

            // Both exits return the field match, so another IntegrityTokenRequest implementation
            // with the same values counts as equal.
            if (!(o instanceof IntegrityRequest)) {
                return matches;
            }

            if (!matches) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes each field with 1000003; e.g. nonce hash h and a null number give (0 ^ (h ^
        // 1000003) * 1000003) * 1000003, with int overflow wrapping.
        int hash = this.nonce.hashCode() ^ 1000003;
        Long number = this.cloudProjectNumber;
        int hash2 = (number == null ? 0 : number.hashCode()) ^ hash * 1000003;
        return hash2 * 1000003;
    }

    @Override
    public final String toString() {
        String base = "IntegrityTokenRequest{nonce=" + this.nonce + ", cloudProjectNumber=" + this.cloudProjectNumber;
        // The printed form always ends with network=null, whatever the request holds.
        return base.concat(", network=null") + "}";
    }
}
