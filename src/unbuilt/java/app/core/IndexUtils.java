/*
 * Converts indexes to their mirror position in a list, with range checks.
 */
package app.core;

import java.util.List;

import kotlin.ranges.IntRange;

public class IndexUtils extends MutableCollectionUtils {
    public IndexUtils() {
        super(0);
    }

    /**
     * Valid for 0 to size-1 and returns size-1-i, so i = 1 in a 5-element list gives 3; an empty
     * list rejects every i.
     */
    public static final int reversedIndex(int i, List list) {
        list.getClass();
        if (i >= 0 && i <= list.size() - 1) {
            return (list.size() - 1) - i;
        }
        StringBuilder message = HashUtil.builderOf(i, "Element index ", " must be in range [");
        message.append(new IntRange(0, list.size() - 1, 1));
        message.append("].");
        throw new IndexOutOfBoundsException(message.toString());
    }

    /**
     * Also accepts i = size and returns size-i, so positions 0 and 5 in a 5-element list give 5
     * and 0.
     */
    public static final int reversedPosition(int i, List list) {
        list.getClass();
        if (i >= 0 && i <= list.size()) {
            return list.size() - i;
        }
        StringBuilder message = HashUtil.builderOf(i, "Position index ", " must be in range [");
        message.append(new IntRange(0, list.size(), 1));
        message.append("].");
        throw new IndexOutOfBoundsException(message.toString());
    }

    public IndexUtils(int i) {
        super(0);
    }
}
