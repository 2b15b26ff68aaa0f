/*
 * Flags value that carries only whether it is active. It has no snapshot, and toString prints
 * Empty{Active} or Empty{New}.
 */
package app.core;

public final class EmptyState2 implements Flags {
    public final boolean active;

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final TrueFlagsMarker getSnapshot() {
        // No snapshot is kept, so null is returned.
        return null;
    }

    public EmptyState2(boolean active2) {
        this.active = active2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Empty{");
        sb.append(this.active ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }
}
