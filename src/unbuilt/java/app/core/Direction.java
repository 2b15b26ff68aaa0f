/*
 * Four directions with fixed numbers 0 to 3, returned by getNumber for NumberedEnum.
 */
package app.core;

public enum Direction implements NumberedEnum {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3);

    public final int value;

    private Direction(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
