/*
 * Walks the holders of a HolderRegistry by index, from 0 up to the registry's size at the moment
 * of each check. remove always throws.
 */
package app.core;

import java.util.Iterator;

public final class ItemIterator implements Iterator {
   public final HolderRegistry owner;
   public int position;

   public ItemIterator(HolderRegistry owner) {
      this.owner = owner;
      this.position = 0;
   }

   @Override
   public boolean hasNext() {
      return this.position < this.owner.holders.size();
   }

   @Override
   public Object next() {
      if (this.hasNext()) {
         // Returns the value at the current position and then moves past it. Past the end,
         // throwNoSuchElement is called instead.
         return (EpoxyModelViewHolder) this.owner.holders.valueAt(this.position++);
      } else {
         Iterators.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException();
   }
}
