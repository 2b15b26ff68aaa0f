package app.core;

import java.io.Closeable;

/**
 * Abstract dispatcher base that can also be closed; its static block reads the parent's
 * dispatcherKey.
 */
public abstract class CloseableCoroutineScope extends BaseDispatcher implements Closeable {
   static {
      BaseDispatcher.dispatcherKey.getClass();
   }
}
