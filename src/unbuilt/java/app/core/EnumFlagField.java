/*
 * A bit field that holds one NumberedEnum entry inside a packed int, at the offset given to
 * BitField. Its width is just enough for the highest entry index. get masks and shifts the field
 * out of the int and returns the first entry whose number matches, or null if no entry matches.
 */
package app.core;

public final class EnumFlagField extends BitField
{
    public final NumberedEnum[] values;
    
    public EnumFlagField(final int n, final NumberedEnum[] values) {
        super(n, bitWidth(values));
        this.values = values;
    }
    
    // Number of bits needed to store the highest index of the entries.
    private static int bitWidth(final NumberedEnum[] values) {
        if (values == null) {
            NullChecks.reportNull("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            // Throwing null raises a NullPointerException once the null argument has been
            // reported.
            throw null;
        }
        // Worked width examples: 5 entries give maxIndex 4, whose highest set bit is 2, so the
        // width is 3. A single entry gives a width of 1 through the zero check.
        final int maxIndex = values.length - 1;
        if (maxIndex == 0) {
            return 1;
        }
        for (int bit = 31; bit >= 0; bit--) {
            if ((1 << bit & maxIndex) != 0) {
                return bit + 1;
            }
        }
        Failures.failWith(values.getClass(), "Empty enum: ");
        throw null;
    }
    
    @Override
    public final Object get(final int i) {
        final int n = (1 << this.length) - 1;
        final int offset = this.offset;
        // Worked example with length 3 and offset 2: the mask is 7 shifted left by 2, which is 28.
        // For an input of 22, 22 & 28 is 20, and shifting right by 2 gives 5.
        final int number = (i & n << offset) >> offset;
        final NumberedEnum[] values = this.values;
        int n2 = 0;
        Object o;
        while (true) {
            o = null;
            if (n2 >= values.length) {
                break;
            }
            final NumberedEnum o2 = values[n2];
            // Entries match by getNumber, not by array position, so numbers that are absent or
            // repeated give null or the first entry that matches.
            if (o2.getNumber() == number) {
                o = o2;
                break;
            }
            ++n2;
        }
        return o;
    }
}
