/*
 * Walks the bytes of a SegmentedBytes one at a time, moving on to the next segment when the
 * current cursor runs out; remove is not supported.
 */
package app.core;

import java.util.Iterator;

public final class SegmentIterator implements Iterator
{
    /**
     * Counts down from source.size. hasNext looks only at this count, so iteration stops after
     * exactly size bytes.
     */
    public int remaining;
    public final SegmentCursor outerIterator;
    public ByteArrayCursor innerIterator;
    
    public SegmentIterator(final SegmentedBytes source) {
        this.outerIterator = new SegmentCursor(source);
        final ByteSegment segment = this.outerIterator.next();
        this.innerIterator = new ByteArrayCursor(segment);
        this.remaining = source.size;
    }
    
    @Override
    public boolean hasNext() {
        return this.remaining > 0;
    }
    
    @Override
    public Object next() {
        // At most one new segment is opened per call, when the current one has no bytes left.
        if (!this.innerIterator.hasNext()) {
            final ByteSegment segment = this.outerIterator.next();
            this.innerIterator = new ByteArrayCursor(segment);
        }
        --this.remaining;
        return this.innerIterator.nextByte();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
