/*
 * Adjusts the span layout of a RecyclerView. It returns early unless the adapter is a GridAdapter
 * and the layout manager is a GridLayoutManager.
 */
package app.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanAdjuster extends ItemDecorationBase {
    @Override
    public final void adjustSpanLayout(RecyclerView rv) {
        if (!(rv.getAdapter() instanceof GridAdapter) || !(rv.getLayoutManager() instanceof GridLayoutManager)) return;
        GridAdapter adapter = (GridAdapter) rv.getAdapter();
        GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
        throw null;
    }
}
