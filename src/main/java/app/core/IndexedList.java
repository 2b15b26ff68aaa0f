/*
 * Pairs an int capacity with a list that starts empty; nothing here fills the list or keeps it
 * within that capacity.
 */
package app.core;

import java.util.ArrayList;

public final class IndexedList {
    public final int capacity;
    public final ArrayList items;

    public IndexedList(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayList(0);
    }
}
