package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The training tab's day: the day's number ({@link #minCount}), its tasks and whether the day is completed.
 */
public final class TaskGroup extends EmptyAbstractBase {
    public final ArrayList items;
    public final int minCount;
    public final boolean failFast;

    public TaskGroup(int minCount, ArrayList items, boolean failFast) {
        this.minCount = minCount;
        this.failFast = failFast;
        this.items = items;
    }

    /**
     * An empty group counts as completed; minCount and failFast play no part here.
     */
    public final boolean allCompleted() {
        ArrayList items = this.items;
        if (!items.isEmpty()) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                if (!((ModelHolder) it.next()).model.isCompleted()) {
                    return false;
                }
            }
        }
        return true;
    }
}
