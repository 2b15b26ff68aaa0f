/*
 * Computes where grid items land in rows of spanCount columns, using per-item widths that
 * subclasses supply through getSpanSize. Both index methods replay the widths of earlier items. A
 * row fills until it is exactly full, or until an item overflows and starts the next row. When
 * cacheSpanIndices is set, getSpanIndex can resume from a cached entry.
 */
package app.core;

import android.util.SparseIntArray;

public abstract class GridSpanCalculator {
    public final SparseIntArray spanIndexCache = new SparseIntArray();
    public final SparseIntArray spanGroupIndexCache = new SparseIntArray();
    public boolean cacheSpanIndices = false;

    /**
     * With spanCount 3 and sizes 1, 2, 2, position 2 fills the first row after two items, so group
     * becomes 1 and span 0; the item fits, giving group 1.
     */
    public final int getSpanGroupIndex(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int span = 0;
        int group = 0;
        for (int index = 0; index < position; index++) {
            int spanSize2 = getSpanSize(index);
            span += spanSize2;
            if (span == spanCount) {
                group++;
                span = 0;
            } else if (span > spanCount) {
                group++;
                span = spanSize2;
            }
        }
        // An item wider than what is left of the current row counts in the next group.
        return span + spanSize > spanCount ? group + 1 : group;
    }

    public int getSpanIndex(int position, int spanCount) {
        int keyAt;
        int start;
        int span;
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        if (this.cacheSpanIndices) {
            SparseIntArray sparseIntArray = this.spanIndexCache;
            int high = sparseIntArray.size() - 1;
            int low = 0;
            // binary search for the last cached key below the position
            while (low <= high) {
                int mid = (low + high) >>> 1;
                if (sparseIntArray.keyAt(mid) < position) {
                    low = mid + 1;
                } else {
                    high = mid - 1;
                }
            }
            // The search ends with low at the first key not below position, so low - 1 is the
            // greatest earlier cached key, or -1 when there is none.
            int index = low - 1;
            if (index >= 0 && index < sparseIntArray.size()) {
                keyAt = sparseIntArray.keyAt(index);
            } else {
                keyAt = -1;
            }
            if (keyAt >= 0) {
                int cached = sparseIntArray.get(keyAt);
                // The scan resumes after the cached item: its start index plus its own width.
                span = getSpanSize(keyAt) + cached;
                start = keyAt + 1;
            } else {
                start = 0;
                span = 0;
            }
        } else {
            start = 0;
            span = 0;
        }
        for (int index = start; index < position; index++) {
            int spanSize2 = getSpanSize(index);
            span += spanSize2;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = spanSize2;
            }
        }
        // An item too wide for the remaining space wraps to a new row, at index 0.
        if (spanSize + span <= spanCount) {
            return span;
        }
        return 0;
    }

    public final void clearSpanIndexCache() {
        spanIndexCache.clear();
    }

    public abstract int getSpanSize(int position);
}
