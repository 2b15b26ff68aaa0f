/*
 * Builds a table that maps each PrimitiveType ordinal to a fixed case number from 1 to 8, BOOLEAN
 * through DOUBLE, for switch statements over that enum. Each slot is filled in its own try block.
 */
package app.core;

public abstract class PrimitiveTypeSwitchMap {
    public static final int[] $SwitchMap$x$PrimitiveType;

    static {
        int[] ordinals = new int[PrimitiveType.values().length];
        try {
            ordinals[PrimitiveType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PrimitiveType.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$x$PrimitiveType = ordinals;
    }
}
