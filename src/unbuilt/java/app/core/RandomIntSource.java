/*
 * IntSet subtype whose random methods all delegate to the Random returned by the subclass's
 * random().
 */
package app.core;

import java.util.Random;

public abstract class RandomIntSource extends IntSet
{
    public RandomIntSource()
    {
        super(0);
    }
    
    public RandomIntSource(final int unused)
    {
        super(0);
    }
    
    public abstract Random random();
    
    public final int nextInt(final int bound)
    {
        return this.random().nextInt(bound);
    }
    
    @Override
    public final int nextInt()
    {
        return this.random().nextInt();
    }
    
    // Takes the top bitCount bits of a random int, or 0 when bitCount is 0
    @Override
    public final int nextBits(final int bitCount)
    {
        // The mask -bitCount >> 31 is all ones for positive bitCount and zero for 0; it is needed
        // because a shift by 32 leaves the int unchanged. Example: bitCount 3 shifts right by 29,
        // keeping the top 3 bits.
        return this.random().nextInt() >>> 32 - bitCount & -bitCount >> 31;
    }
}
