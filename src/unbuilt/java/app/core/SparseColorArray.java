/*
 * Int-keyed map held in two parallel arrays, with keys ascending and values at matching positions
 * in the first count slots. put keeps the order by binary search and insertion, reusing a
 * TypeUtils.TOMBSTONE slot when one sits at the insertion point. append takes a fast path when the
 * key exceeds the last one, and both grow the arrays with the same bucket formula. When garbage is
 * set, index-based readers run TypeUtils.compact first.
 */
package app.core;

import android.content.res.ColorStateList;

import java.util.Arrays;

public final class SparseColorArray implements Cloneable {
    public boolean garbage;
    public int count;
    public int[] keys;
    public Object[] values;

    public SparseColorArray(final int n) {
        // The loop picks the first (1 << shift) - 12 that reaches 40: 4 and 20 fall short and 52
        // fits, so both arrays start with 52 / 4 = 13 slots.
        int shift = 4;
        int capacity;
        while (true) {
            capacity = 40;
            if (shift >= 32) {
                break;
            }
            capacity = (1 << shift) - 12;
            if (40 <= capacity) {
                break;
            }
            ++shift;
        }
        final int size = capacity / 4;
        this.keys = new int[size];
        this.values = new Object[size];
    }

    public final void append(int key, ColorStateList value) {
        int i = count;
        // A key not above the current last key would break the order if stored at the end, so it
        // goes through put, which also overwrites an equal key.
        if (i != 0 && key <= keys[i - 1]) {
            put(key, value);
            return;
        }
        if (garbage && i >= keys.length) {
            TypeUtils.compact(this);
        }
        int i3 = count;
        if (i3 >= keys.length) {
            // Grow to the first bucket size that fits one more element.
            int length = (i3 + 1) * 4;
            // With 13 full slots, length is 56, and the first bucket reaching it is 128 - 12 =
            // 116, giving 29 slots.
            for (int i4 = 4; i4 < 32; i4++) {
                int i5 = (1 << i4) - 12;
                if (length <= i5) {
                    length = i5;
                    break;
                }
            }
            int i6 = length / 4;
            keys = Arrays.copyOf(keys, i6);
            values = Arrays.copyOf(values, i6);
        }
        keys[i3] = key;
        values[i3] = value;
        count = i3 + 1;
    }

    public final int keyAt(int index) {
        if (garbage) {
            TypeUtils.compact(this);
        }
        return keys[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        final SparseColorArray sparseColorArray = (SparseColorArray)super.clone();
        // Both arrays are cloned so the copy and the original never share storage.
        sparseColorArray.keys = this.keys.clone();
        sparseColorArray.values = this.values.clone();
        return sparseColorArray;
    }

    public final void put(int key, Object value) {
        int[] iArr = keys;
        // A negative result is the complement of the insertion point: for keys 2, 5, 9 and key 7,
        // it decodes to slot 2.
        int i = ArraySearch.binarySearchInts(count, key, iArr);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        int i2 = ~i;
        int i3 = count;
        if (i2 < i3) {
            Object[] objArr = values;
            // A tombstone at the insertion point is reused in place without shifting, since the
            // new key still falls between its neighbours.
            if (objArr[i2] == TypeUtils.TOMBSTONE) {
                keys[i2] = key;
                objArr[i2] = value;
                return;
            }
        }
        if (garbage && i3 >= keys.length) {
            // Compaction moves entries, so the insertion point has to be searched again.
            TypeUtils.compact(this);
            int[] iArr1 = keys;
            i2 = ~ArraySearch.binarySearchInts(count, key, iArr1);
        }
        int i4 = count;
        if (i4 >= keys.length) {
            int length = (i4 + 1) * 4;
            for (int i5 = 4; i5 < 32; i5++) {
                int i6 = (1 << i5) - 12;
                if (length <= i6) {
                    length = i6;
                    break;
                }
            }
            int i7 = length / 4;
            this.keys = Arrays.copyOf(this.keys, i7);
            this.values = Arrays.copyOf(this.values, i7);
        }
        int i8 = this.count;
        // Entries from the insertion point up move one slot higher to open the gap; in the 2, 5, 9
        // example, 9 moves to slot 3 and count becomes 4.
        if (i8 - i2 != 0) {
            int[] iArr2 = this.keys;
            int i9 = i2 + 1;
            ArrayCopy.copyIntsInto(i9, i2, i8, iArr2, iArr2);
            Object[] objArr = this.values;
            ArrayCopy.copyObjectsInto(i9, i2, this.count, objArr, objArr);
        }
        this.keys[i2] = key;
        this.values[i2] = value;
        this.count++;
    }

    public final int size() {
        if (garbage) {
            TypeUtils.compact(this);
        }
        return count;
    }

    public final Object valueAt(int index) {
        if (garbage) {
            TypeUtils.compact(this);
        }
        Object[] objArr = values;
        if (index >= objArr.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return objArr[index];
    }

    @Override
    public final String toString() {
        if (this.size() <= 0) {
            return "{}";
        }
        final StringBuilder sb = new StringBuilder(this.count * 28);
        sb.append('{');
        final int count = this.count;
        for (int i = 0; i < count; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final int key = this.keyAt(i);
            sb.append(key);
            sb.append('=');
            final Object value = this.valueAt(i);
            // A map that holds itself prints a marker instead of recursing into its own toString.
            if (value != this) {
                sb.append(value);
            }
            else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
