/*
 * Collects heartbeats through a storage component, running the work as HeartbeatTask calls on the
 * supplied executor and skipping it when Network.isAvailable reports false.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatCollector implements HeartbeatProvider, HeartbeatCallback {
   public final Clock clock;
   public final Context context;
   public final Executor executor;

   public final Set providers;
   public final ComponentProvider storageProvider;

   public final PendingTask getHeartbeatsHeader() {
      // When that check fails, the header resolves at once to an empty string; otherwise task mode
      // 0 builds it on the executor.
      if (!Network.isAvailable(this.context)) return Tasks.forResult("");
      else {
         HeartbeatTask callback = new HeartbeatTask(this, 0);
         return Tasks.call(this.executor, callback);
      }
   }

   public final void sendHeartbeat() {
      // Nothing is sent with no registered providers or when the check fails; the completed
      // placeholder task is discarded, as is the handle of the mode 1 task.
      if (this.providers.size() <= 0) {
         Tasks.forResult((Object) null);
      } else if (!Network.isAvailable(this.context)) {
         Tasks.forResult((Object) null);
      } else {
         HeartbeatTask callback = new HeartbeatTask(this, 1);
         Tasks.call(this.executor, callback);
      }
   }

   public HeartbeatCollector(Context context, String outputDir, Set providers, Clock clock, Executor executor) {
      super();
      this.storageProvider = new ComponentProvider(context, 1, outputDir);
      this.providers = providers;
      this.executor = executor;
      this.clock = clock;
      this.context = context;
   }
}
