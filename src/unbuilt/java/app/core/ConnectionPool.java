/*
 * Tracks pooled connections with a keep-alive period and a named cleanup task, and prunes call
 * references that were garbage collected without being released, reporting each one as a leak.
 */
package app.core;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ConnectionPool {
   public final ErrorType address;
   public final long keepAliveNanos;
   public final ConcurrentLinkedQueue connections;
   public final CleanupRunnable cleanupRunnable;
   public final TaskRunner taskRunner;
   public volatile Map c;

   /**
    * Returns the number of live call references on the connection after dropping cleared ones;
    * e.g. three references with the middle one cleared log one warning and return 2.
    */
   public final int pruneAndGetAllocationCount(RealConnection connection, long now) {
      TimeZone utc = Util.UTC;
      ArrayList references = connection.references;

      int i = 0;
      while (i < references.size()) {
         Reference reference = (Reference)references.get(i);
         // A referent that is still reachable means a call is using the connection; only cleared
         // references are pruned.
         if (reference.get() != null) {
            i++;
            continue;
         }

         ReferenceHolder holder = (ReferenceHolder)reference;
         StringBuilder builder = new StringBuilder("A connection to ");
         builder.append(connection.route.address.url);
         builder.append(" was leaked. Did you forget to close a response body?");
         String message = builder.toString();
         LogPlatform platform = AbstractLogger.sharedLogger;
         AbstractLogger.sharedLogger.warn(holder.callStackTrace, message);
         // i is not advanced after removal because the next element shifts into slot i.
         references.remove(i);
         if (references.isEmpty()) {
            // Backdating by the keep-alive makes the connection count as idle for the full period
            // already, so it qualifies for eviction at once.
            connection.idleAtNanos = now - this.keepAliveNanos;
            return 0;
         }
      }

      return references.size();
   }

   public ConnectionPool(TaskRunnerFactory taskRunnerFactory, TimeUnit timeUnit, ErrorType address, ViewFactory viewFactory) {
      this.address = address;
      // Keep-alive is five units of the given TimeUnit, e.g. five minutes for MINUTES.
      this.keepAliveNanos = timeUnit.toNanos(5L);
      EmptyMap emptyMap = EmptyMap.instance;
      this.c = emptyMap;
      this.taskRunner = taskRunnerFactory.newTaskRunner();
      String closerName = SyntheticHelpers.concat(new StringBuilder(), Util.name, " ConnectionPool connection closer");
      this.cleanupRunnable = new CleanupRunnable(this, closerName);
      this.connections = new ConcurrentLinkedQueue<>();
   }

   static {
      AtomicReferenceFieldUpdater.newUpdater(ConnectionPool.class, Map.class, "c");
   }
}
