/*
 * Keeps a MultiTypeHandler's target, cast to ProgressState, read once at construction.
 */
package app.core;

public final class ProgressHolder {
    public final ProgressState progress;

    public ProgressHolder(MultiTypeHandler multiTypeHandler) {
        this.progress = (ProgressState) multiTypeHandler.target;
    }
}
