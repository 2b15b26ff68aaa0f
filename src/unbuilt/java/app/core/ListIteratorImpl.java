/*
 * Read-only ListIterator over an ImmutableCollectionView that moves a cursor between positions;
 * add and set always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class ListIteratorImpl extends ListIteratorBase implements ListIterator {
   public final int size;
   public int cursor;
   public final ImmutableCollectionView list;

   public ListIteratorImpl(ImmutableCollectionView list, int start) {
      super(5);
      int size = list.size();
      Checks.checkPositionIndex(start, size);
      // The size is captured once, so hasNext ignores any later change to the list's size.
      this.size = size;
      this.cursor = start;
      this.list = list;
   }

   public final Object getElement(int position) {
      return this.list.get(position);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // next reads at the cursor and then advances, while previous steps back first and then
         // reads. Example: with size 3 and start 3, hasNext is false; previous returns element 2
         // and leaves nextIndex at 2 and previousIndex at 1.
         return this.getElement(this.cursor++);
      } else {
         Iterators.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         return this.getElement(--this.cursor);
      } else {
         Iterators.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
