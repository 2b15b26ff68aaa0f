/*
 * Builds a table once, at class load. Its size is the number of FieldKinds values, and it turns a
 * kind's position into a switch case number from 1 to 7. Positions that are not set stay 0.
 */
package app.core;

public abstract class KindSwitchMap {
    // Maps kind positions to the case numbers used by switch statements.
    public static final int[] MAPPING = new int[((int[]) FieldKinds.VALUES.clone()).length];

    static {
        try {
            // For example, position 3 maps to case 1, position 2 to case 3, and position 0 to case
            // 6.
            MAPPING[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            MAPPING[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
