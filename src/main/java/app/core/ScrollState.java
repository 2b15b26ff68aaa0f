/*
 * Mutable holder for a RecyclerView, its item count, animation flag and visible position range.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public int itemCount;
    public boolean isAnimating;
    public RecyclerView recyclerView;
    public int firstVisible;
    public int lastVisible;
}
