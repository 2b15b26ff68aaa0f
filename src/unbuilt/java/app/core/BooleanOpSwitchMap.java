/*
 * Maps each BooleanOp ordinal to a case number: AND is 1, NOT 2, OR 3, and any other ordinal 0.
 */
package app.core;

public abstract class BooleanOpSwitchMap {
    public static final int[] $SwitchMap$x$BooleanOp = new int[BooleanOp.values().length];

    static {
        // NoSuchFieldError is caught, so one absent constant still leaves the other entries
        // filled.
        try {
            $SwitchMap$x$BooleanOp[BooleanOp.AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$x$BooleanOp[BooleanOp.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$x$BooleanOp[BooleanOp.OR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
