/*
 * Value type wrapping a session id, where equality, hash and text form all come from that one
 * string.
 */
package app.core;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        // Equality is delegated to String.equals, so a null sessionId on the other object just
        // compares unequal.
        return this.sessionId.equals(((SessionDetails) obj).sessionId);
    }

    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return HashUtil.appendValue(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
