/*
 * Three static tables turn positions in the arrays returned by Preconditions.intEnumValues into
 * 1-based case numbers, and any slot not written stays 0.
 */
package app.core;

public abstract class IndexMapHolder {
    public static final int[] horizontalMap = new int[Preconditions.intEnumValues(3).length];
    public static final int[] verticalMap;
    public static final int[] sizeMap;

    static {
        try {
            horizontalMap[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            horizontalMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        verticalMap = new int[Preconditions.intEnumValues(5).length];
        try {
            verticalMap[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            verticalMap[2] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            verticalMap[3] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            verticalMap[4] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // sizeMap sends 0, 1, 4 and 3 to 1, 2, 3 and 4, so slot 2 stays 0; horizontalMap sends 2
        // to 1 and 1 to 2 and leaves slot 0 at 0.
        sizeMap = new int[Preconditions.intEnumValues(5).length];
        try {
            sizeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sizeMap[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sizeMap[4] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sizeMap[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
    }
}
