/*
 * Finds the view-holder adapter that draws a given view type by scanning the adapters list in the
 * order the adapters were added.
 */
package app.core;

import java.util.ArrayList;

/**
 * The delegates of a SectionedListAdapter, looked up by the view type each one draws.
 */
public final class DelegateMap {
    public final ArrayList<BaseViewHolderAdapter> adapters = new ArrayList<>();

    public DelegateMap(int kind) {
    }

    public BaseViewHolderAdapter get(int viewType) {
        // The first adapter whose itemType matches is returned, so when two adapters share a type
        // the one added earlier always wins.
        for (BaseViewHolderAdapter adapter : adapters) {
            if (adapter.itemType == viewType) {
                return adapter;
            }
        }
        // An unknown type fails at once instead of returning null.
        throw new IllegalStateException("No delegate for view type " + viewType);
    }
}
