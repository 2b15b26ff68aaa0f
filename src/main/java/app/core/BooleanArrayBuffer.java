/*
 * Keeps booleans in a growable array plus a count; getItem copies the first count entries, and
 * setCount only enlarges the backing array.
 */
package app.core;

import java.util.Arrays;

public final class BooleanArrayBuffer extends IntCounter {
    public boolean[] values;
    public int count;

    @Override // app.core.IntCounter
    public final Object getItem() {
        boolean[] current = this.values;
        int size = this.count;
        boolean[] copyOf = Arrays.copyOf(current, size);
        return copyOf;
    }

    @Override // app.core.IntCounter
    public final void setCount(int i) {
        boolean[] current = this.values;
        // Growth takes the larger of double the length and the request: with length 4, i=5 gives 8
        // and i=10 gives 10.
        if (current.length < i) {
            int length = current.length * 2;
            this.values = Arrays.copyOf(current, i < length ? length : i);
        }
    }

    @Override // app.core.IntCounter
    public final int getCount() {
        return this.count;
    }
}
