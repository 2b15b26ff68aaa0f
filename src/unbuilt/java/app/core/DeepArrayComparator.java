/*
 * Structural equality for Object arrays. The same reference, both null included, is equal; one
 * null or a length mismatch is not. Otherwise elements are compared pairwise by index. Nested
 * Object arrays are compared recursively, primitive arrays and the storage of the unsigned array
 * wrappers with Arrays.equals, and anything else with equals. The first unequal pair ends the scan
 * with false.
 */
package app.core;

import java.util.Arrays;

public class DeepArrayComparator extends ArrayUtilsBase {
    public DeepArrayComparator() {
        super(0);
    }

    public static boolean deepEquals(Object[] objArr, Object[] objArr2) {
        if (objArr == objArr2) {
            return true;
        }
        if (objArr == null || objArr2 == null) {
            return false;
        }
        int length = objArr.length;
        if (objArr2.length != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            Object o = objArr[i];
            Object o2 = objArr2[i];
            // Elements that are the same reference, including two nulls, need no further check.
            if (o != o2) {
                // Exactly one is null here, since equal references were skipped above.
                if (o == null || o2 == null) {
                    return false;
                }
                if (o instanceof Object[] && (o2 instanceof Object[])) {
                    if (!deepEquals((Object[]) o, (Object[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof byte[]) && (o2 instanceof byte[])) {
                    if (!Arrays.equals((byte[]) o, (byte[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof short[]) && (o2 instanceof short[])) {
                    if (!Arrays.equals((short[]) o, (short[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof int[]) && (o2 instanceof int[])) {
                    if (!Arrays.equals((int[]) o, (int[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof long[]) && (o2 instanceof long[])) {
                    if (!Arrays.equals((long[]) o, (long[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof float[]) && (o2 instanceof float[])) {
                    // Arrays.equals for floats compares floatToIntBits, so NaN equals NaN and 0.0f
                    // differs from -0.0f; the double branch below behaves the same way.
                    if (!Arrays.equals((float[]) o, (float[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof double[]) && (o2 instanceof double[])) {
                    if (!Arrays.equals((double[]) o, (double[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof char[]) && (o2 instanceof char[])) {
                    if (!Arrays.equals((char[]) o, (char[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof boolean[]) && (o2 instanceof boolean[])) {
                    if (!Arrays.equals((boolean[]) o, (boolean[]) o2)) {
                        return false;
                    }
                } else if ((o instanceof UnsignedByteArray) && (o2 instanceof UnsignedByteArray)) {
                    if (!Arrays.equals(((UnsignedByteArray) o).storage, ((UnsignedByteArray) o2).storage)) {
                        return false;
                    }
                } else if ((o instanceof UnsignedShortArray) && (o2 instanceof UnsignedShortArray)) {
                    if (!Arrays.equals(((UnsignedShortArray) o).storage, ((UnsignedShortArray) o2).storage)) {
                        return false;
                    }
                } else if ((o instanceof UnsignedIntArray) && (o2 instanceof UnsignedIntArray)) {
                    if (!Arrays.equals(((UnsignedIntArray) o).storage, ((UnsignedIntArray) o2).storage)) {
                        return false;
                    }
                } else if ((o instanceof UnsignedLongArray) && (o2 instanceof UnsignedLongArray)) {
                    if (!Arrays.equals(((UnsignedLongArray) o).storage, ((UnsignedLongArray) o2).storage)) {
                        return false;
                    }
                } else if (!o.equals(o2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the superclass.
     */
    public DeepArrayComparator(int i) {
        super(0);
    }
}
