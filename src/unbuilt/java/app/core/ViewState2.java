/*
 * Mutable record of an adapter state with start and end positions, a visible count and a scroll
 * offset.
 */
package app.core;

/** State-derived values. */
public final class ViewState2 {

    public AdapterState adapterState;

    public int startPosition;

    public int endPosition;

    public int visibleCount;

    public int scrollOffset;
}
