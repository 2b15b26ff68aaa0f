/*
 * Empty IndexedStore shared as EMPTY: its size is 0, get returns null for any index instead of
 * throwing, and set always throws IllegalStateException.
 */
package app.core;

import java.util.Iterator;

public final class EmptyList extends IndexedStore {
   public static final EmptyList EMPTY = new EmptyList();

   @Override
   public final int getSize() {
      return 0;
   }

   @Override
   public final void set(int index, ElementValue element) {
      throw new IllegalStateException();
   }

   @Override
   public final Object get(int index) {
      return null;
   }

   @Override
   public final Iterator iterator() {
      return new EmptyIterator();
   }
}
