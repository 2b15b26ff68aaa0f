/*
 * A view of size elements of a parent ImmutableList, starting at offset and sharing the parent's
 * backing array without copying.
 */
package app.core;

public final class SubList extends ImmutableList {
   public final transient int size;
   public final ImmutableList parentList;
   public final transient int offset;

   public SubList(ImmutableList parent, int offset, int size) {
      this.parentList = parent;
      this.offset = offset;
      this.size = size;
   }

   /**
    * Parent start plus offset plus size. A parent starting at 2 with offset 3 and size 4 gives
    * arrayStart 5 and arrayEnd 9.
    */
   @Override
   public final int arrayEnd() {
      int parentStart = this.parentList.arrayStart();
      int end = this.offset;
      end = parentStart + end;
      return this.size + end;
   }

   @Override
   public final int arrayStart() {
      return this.parentList.arrayStart() + this.offset;
   }

   @Override
   public final Object[] backingArray() {
      return this.parentList.backingArray();
   }

   /**
    * Checks index against this view's size, not the parent's, then reads the parent at index plus
    * offset; index 1 with offset 3 reads parent index 4.
    */
   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, this.size);
      int offset = this.offset;
      return this.parentList.get(index + offset);
   }

   /**
    * Shifts both bounds by offset and asks the parent, so the result is built from the parent
    * directly rather than layered on this view.
    */
   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
      ImmutableList parent = this.parentList;
      int offset = this.offset;
      return parent.subList(fromIndex + offset, offset + toIndex);
   }

   @Override
   public final int size() {
      return this.size;
   }
}
