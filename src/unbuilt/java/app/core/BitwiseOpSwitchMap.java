/*
 * Table from each BitwiseOp ordinal to a fixed case number from 1 to 7, filled once when the class
 * loads.
 */
package app.core;

public abstract class BitwiseOpSwitchMap {

    /**
     * The table is sized to hold every constant; an ordinal not set below keeps 0, a value none of
     * the listed constants receives.
     */
    public static final int[] OPERATOR_INDEX = new int[BitwiseOp.values().length];

    // Constants missing at runtime are skipped.
    static {
        try {
            // The numbers follow the alphabetical order of the names, not the ordinals.
            OPERATOR_INDEX[BitwiseOp.BITWISE_AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_LEFT_SHIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_NOT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_OR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_INDEX[BitwiseOp.BITWISE_XOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
