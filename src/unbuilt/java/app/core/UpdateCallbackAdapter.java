/*
 * Collapses every list change notification into one onUpdated call, discarding positions, counts
 * and payloads, so subclasses implement only onUpdated.
 */
package app.core;

public abstract class UpdateCallbackAdapter extends ListCallback {
    @Override
    public abstract void onUpdated();

    @Override
    public final void onChanged() {
        this.onUpdated();
    }

    @Override
    public final void onItemRangeChanged(final int n, final int n2, final Object o) {
        this.onUpdated();
    }

    @Override
    public final void onItemRangeInserted(final int n, final int n2) {
        this.onUpdated();
    }

    @Override
    public final void onItemRangeRemoved(final int n, final int n2) {
        this.onUpdated();
    }

    @Override
    public final void onItemRangeMoved(final int n, final int n2) {
        // Moves are reported like any other change; the from and to positions are ignored.
        this.onUpdated();
    }
}
