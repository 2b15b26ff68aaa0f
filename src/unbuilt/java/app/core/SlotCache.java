/*
 * Keeps one SlotEntry per int key, creating entries on demand.
 */
package app.core;

import android.util.SparseArray;

import java.util.Set;

public final class SlotCache {
    public SparseArray slots;
    public int count;
    public Set keys;

    /**
     * The first call for a key stores a new entry, and later calls return that same instance.
     */
    public final SlotEntry slotFor(int key) {
        SparseArray array = this.slots;
        SlotEntry se = (SlotEntry) array.get(key);

        if (se == null) {
            se = new SlotEntry();
            array.put(key, se);
        }

        return se;
    }
}
