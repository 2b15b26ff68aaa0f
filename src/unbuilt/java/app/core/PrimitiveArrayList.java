/*
 * Presents a read-only List over an int array or a char array, chosen by kind. Elements are boxed
 * only when get is called. contains, indexOf and lastIndexOf unbox the query and scan the array in
 * a straight line. A query of any other boxed type never matches.
 */
package app.core;

import java.util.RandomAccess;

public final class PrimitiveArrayList extends AbstractImmutableList2 implements RandomAccess {
    // 0 wraps an int[], any other value a char[]
    public final int kind;
    /**
     * Stored as passed, with no copy; its runtime type must match kind, or the casts below throw
     * ClassCastException.
     */
    public final Object array;

    public PrimitiveArrayList(int kind, Object array) {
        super(0);
        this.kind = kind;
        this.array = array;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Only an Integer can match; e.g. contains(5L) is false even when the array holds
                // 5.
                if (!(obj instanceof Integer)) {
                    return false;
                }
                int intValue = ((Number) obj).intValue();
                int[] values = (int[]) this.array;
                for (int value : values) {
                    if (intValue == value) {
                        return true;
                    }
                }
                return false;
            default:
                // Only a Character can match; e.g. Integer 97 is not found in an array holding
                // 'a'.
                if (!(obj instanceof Character)) {
                    return false;
                }
                char charValue = ((Character) obj).charValue();
                char[] chars = (char[]) this.array;
                for (char c : chars) {
                    if (charValue == c) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.kind) {
            case 0:
                // An index out of range throws the array's ArrayIndexOutOfBoundsException.
                return Integer.valueOf(((int[]) this.array)[i]);
            default:
                return Character.valueOf(((char[]) this.array)[i]);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Integer)) {
                    return -1;
                }
                int intValue = ((Number) obj).intValue();
                int[] values = (int[]) this.array;
                int length = values.length;
                int i = 0;
                // Returns the first match; e.g. {4,7,4} gives indexOf(4) = 0, while lastIndexOf(4)
                // gives 2.
                while (true) {
                    if (i < length) {
                        if (intValue == values[i]) {
                            return i;
                        }
                        i++;
                    } else {
                        return -1;
                    }
                }
            default:
                if (!(obj instanceof Character)) {
                    return -1;
                }
                char charValue = ((Character) obj).charValue();
                char[] chars = (char[]) this.array;
                int charCount = chars.length;
                int j = 0;
                while (true) {
                    if (j < charCount) {
                        if (charValue == chars[j]) {
                            return j;
                        }
                        j++;
                    } else {
                        return -1;
                    }
                }
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // An empty array makes an empty list, so size is 0 and every search returns false
                // or -1.
                return ((int[]) this.array).length == 0;
            default:
                return ((char[]) this.array).length == 0;
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Integer)) {
                    return -1;
                }
                int intValue = ((Number) obj).intValue();
                int[] values = (int[]) this.array;
                // Scans from the end, so the highest matching index is found first.
                for (int index = values.length - 1; index >= 0; index--) {
                    if (intValue == values[index]) {
                        return index;
                    }
                }
                return -1;
            default:
                if (!(obj instanceof Character)) {
                    return -1;
                }
                char charValue = ((Character) obj).charValue();
                char[] chars = (char[]) this.array;
                for (int index = chars.length - 1; index >= 0; index--) {
                    if (charValue == chars[index]) {
                        return index;
                    }
                }
                return -1;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // The size always equals the array length, because the list never adds or removes
                // elements.
                return ((int[]) this.array).length;
            default:
                return ((char[]) this.array).length;
        }
    }
}
