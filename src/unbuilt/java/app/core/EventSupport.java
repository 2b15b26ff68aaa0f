/*
 * attach casts support to DefaultEventSupport and null-checks it, with no further effect.
 */
package app.core;

public abstract class EventSupport {
   public static void attach(EventSupport support, KClassRef target) {
      EmptyCollections empty = EmptyCollections.INSTANCE;
      ((DefaultEventSupport) support).getClass();
      empty.getClass();
   }
}
