/*
 * Adds nothing to PrimitiveFunction beyond passing its int constructor argument up.
 */
package app.core;

public final class IntegerArgHolder extends PrimitiveFunction {
    public IntegerArgHolder(int paramInt) {
        super(paramInt);
    }

}
