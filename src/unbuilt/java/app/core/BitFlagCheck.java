/*
 * Reports true when bit number offset is set in the index argument.
 */
package app.core;

public final class BitFlagCheck extends Window2 {
    public BitFlagCheck(int offset, int length) {
        super(offset, length);
    }

    @Override
    public final Boolean get(int index) {
        // With offset 3 and index 10, 8 & 10 = 8, so the result is true.
        return (1 << offset & index) != 0;
    }
}
