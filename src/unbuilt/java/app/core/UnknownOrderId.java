/*
 * A CancelResult variant carrying an internal order id. Equality and hashing use that id alone,
 * and toString renders Unknown(internalOrderId=...).
 */
package app.core;

public final class UnknownOrderId extends CancelResult {
    public final String internalOrderId;

    public UnknownOrderId(String internalOrderId) {
        this.internalOrderId = internalOrderId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UnknownOrderId) && this.internalOrderId.equals(((UnknownOrderId) obj).internalOrderId);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.internalOrderId.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtil.appendValue(new StringBuilder("Unknown(internalOrderId="), this.internalOrderId, ')');
    }
}
