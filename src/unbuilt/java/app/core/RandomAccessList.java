/*
 * Abstract list base that is marked RandomAccess and always passes false to the
 * MutabilityAwareList constructor.
 */
package app.core;

import java.util.RandomAccess;

public abstract class RandomAccessList extends MutabilityAwareList implements RandomAccess {
   protected RandomAccessList() {
      super(false);
   }
}
