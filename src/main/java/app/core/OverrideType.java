/*
 * Enum of two override states, NOT_SET and EVENT_OVERRIDE.
 */
package app.core;

import android.util.SparseArray;

public enum OverrideType {
    NOT_SET,
    EVENT_OVERRIDE;

    static {
        SparseArray<OverrideType> sparseArray = new SparseArray<>();
        sparseArray.put(0, NOT_SET);
        sparseArray.put(5, EVENT_OVERRIDE);
    }
}
