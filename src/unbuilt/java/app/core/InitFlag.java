/*
 * Static setup: calls LazyFactory.create with the default dispatcher type, then sets initialized
 * to false.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitFlag {
   public static final AtomicBoolean initialized;

   static {
      String tag = InitFlag.class.toString();
      tag.getClass();
      LazyFactory.create(DispatcherType.DEFAULT);
      initialized = new AtomicBoolean(false);
   }
}
