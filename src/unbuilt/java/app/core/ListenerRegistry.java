/*
 * Holds a copy-on-write set of listeners alongside a volatile reference to a single Listener.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
   public volatile Listener lastListener;
}
