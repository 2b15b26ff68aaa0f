/*
 * Reacts to background changes by asking the listeners of each started DeviceInfoSource to send a
 * heartbeat. This happens only when the flag is false; a change to background sends nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ActiveTracker implements BackgroundCallback {
   public static final AtomicReference pending = new AtomicReference<>();

   @Override
   public final void onBackgroundChanged(boolean background) {
      synchronized (DeviceInfoSource.lock) {
         // Iterates a copy of the instances, so the loop does not walk the live map while it holds
         // the lock.
         for (DeviceInfoSource instance : new ArrayList<>(DeviceInfoSource.instances.values())) {
            if (instance.started.get()) {
               for (ListenerRegistration registration : (CopyOnWriteArrayList<ListenerRegistration>) instance.listeners) {
                  DeviceInfoSource source = registration.source;
                  if (!background) {
                     ((HeartbeatCollector) source.heartbeat.get()).sendHeartbeat();
                  }
               }
            }
         }
      }
   }
}
