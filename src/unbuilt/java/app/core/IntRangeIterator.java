/*
 * Walks positions 0, 1, 2 and on of an IntSequenceSource, returning valueAt for each. hasNext
 * rereads size() on every call, and nextInt does no bounds check, so callers must ask hasNext
 * first.
 */
package app.core;

public final class IntRangeIterator extends PrimitiveIntIterator {
   public int index;
   public final IntSequenceSource source;

   public IntRangeIterator(IntSequenceSource source) {
      super(0);
      this.source = source;
   }

   public boolean hasNext() {
      return this.index < this.source.size();
   }

   public int nextInt() {
      IntSequenceSource source = this.source;
      int position = this.index++;
      return source.valueAt(position);
   }
}
