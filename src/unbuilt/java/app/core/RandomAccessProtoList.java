/*
 * Abstract ProtoList marked RandomAccess, always constructed with false passed up.
 */
package app.core;

import java.util.RandomAccess;

public abstract class RandomAccessProtoList extends ProtoList implements RandomAccess {
   protected RandomAccessProtoList() {
      super(false);
   }
}
