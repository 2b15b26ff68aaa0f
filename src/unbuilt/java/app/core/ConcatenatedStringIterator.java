/*
 * Joins two iterators into one stream of PathSegments. It first takes each Integer from first,
 * turned into its decimal text, and then each String from second. hasNext is true while either
 * source has elements.
 */
package app.core;

import java.util.Iterator;

public final class ConcatenatedStringIterator implements Iterator {
   public final Iterator first;
   public final Iterator second;

   public ConcatenatedStringIterator(Iterator first, Iterator second) {
      this.first = first;
      this.second = second;
   }

   public boolean hasNext() {
      boolean result;
      if (!this.first.hasNext() && !this.second.hasNext()) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public Object next() {
      PathSegment segment;
      if (this.first.hasNext()) {
         segment = new PathSegment(((Integer)this.first.next()).toString());
      } else {
         if (!this.second.hasNext()) {
            // If next is called after both sources run out, the call goes to
            // IteratorErrors.exhausted. null is returned only if that call comes back.
            IteratorErrors.exhausted();
            return null;
         }

         segment = new PathSegment((String)this.second.next());
      }

      return segment;
   }
}
