/*
 * Reusable holder of an int and two mappers; obtain reuses a pooled instance, or creates one when
 * none is available.
 */
package app.core;

public final class Pool {
   public static final ObjectPool POOL = new ObjectPool(20);
   public int first;
   public ScrollQualityMapper second;
   public ScrollQualityMapper third;

   public static Pool obtain() {
      Pool pool = (Pool)POOL.acquire();
      return pool == null ? new Pool() : pool;
   }
}
