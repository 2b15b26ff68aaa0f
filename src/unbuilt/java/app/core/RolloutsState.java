/*
 * Wraps a list of rollout assignments as a value, so equality, hashing and text all come from the
 * list alone.
 */
package app.core;

import java.util.List;

public final class RolloutsState extends AbstractRolloutsState {
    public final List rolloutAssignments;

    public RolloutsState(List list) {
        this.rolloutAssignments = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractRolloutsState) {
            // Any AbstractRolloutsState is cast to RolloutsState before its list is compared.
            return this.rolloutAssignments.equals(((RolloutsState) ((AbstractRolloutsState) obj)).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + ((Object) this.rolloutAssignments) + "}";
    }
}
