/*
 * Version backed by an int array; CURRENT holds a copy of a fixed three-part value.
 */
package app.core;

import java.util.Arrays;

public final class VersionArray extends NumericVersion {
    public static final VersionArray CURRENT = new VersionArray(Arrays.copyOf(new int[]{1, 0, 7}, 3));

    public VersionArray(int[] iArr) {
        super(iArr);
    }

    static {
        // Builds an instance with no parts when the class loads; the result is not stored.
        new VersionArray(Arrays.copyOf(new int[0], 0));
    }
}
