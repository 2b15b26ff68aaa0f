/*
 * Immutable value holding four network flags, with field-wise equals and hashCode and a readable
 * toString. The constructor takes the flags in the order isConnected, isValidated, isMetered,
 * isNotRoaming, which differs from the order the fields are declared in. States with the same four
 * flags compare equal and hash alike.
 */
package app.core;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        // Any single differing flag makes the states unequal.
        if (this.isConnected != networkState.isConnected || this.isValidated != networkState.isValidated || this.isMetered != networkState.isMetered || this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in the order connected, validated, metered with multiplier 31 via
        // HashUtil.hashBoolean, then adds Boolean.hashCode(isNotRoaming), which is 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.isNotRoaming) + HashUtil.hashBoolean(HashUtil.hashBoolean(Boolean.hashCode(this.isConnected) * 31, this.isValidated, 31), this.isMetered, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        // Appends the last flag and the closing ')' through HashUtil.appendBoolean, giving text
        // such as NetworkState(isConnected=true, isValidated=true, isMetered=false,
        // isNotRoaming=true).
        return HashUtil.appendBoolean(sb, this.isNotRoaming, ')');
    }
}
