/*
 * Pairs a list of items with a continuation and passes 1 and that continuation to d1.
 */
package app.core;

import java.util.List;

public final class ItemsContinuation extends d1 {
    public final List items;

    public ItemsContinuation(final List listItems, final qc2 continuation) {
        super(1, continuation);
        this.items = listItems;
    }
}
