/*
 * Creates transport backends by name on first request and caches them. Each is built by the
 * factory found for its name, with a context made from the stored app context, wall clock and
 * monotonic clock.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendCache {
    public final HashMap backendCache;
    public final ActionConsumer backendFactoryProvider;
    public final InflateRequest config;

    public TransportBackendCache(Context context, InflateRequest inflateRequest) {
        ActionConsumer actionConsumer = new ActionConsumer(context, 15);
        backendCache = new HashMap();
        backendFactoryProvider = actionConsumer;
        config = inflateRequest;
    }

    public final BackendInstance getBackend(String backendName) {
        // Locking on this makes the check and the insert one step, so concurrent calls for the
        // same name create at most one backend.
        synchronized (this) {
            if (!backendCache.containsKey(backendName)) {
                ActionConsumer actionConsumer = backendFactoryProvider;
                CctBackendFactory factory = actionConsumer.findFactory(backendName);
                // An unknown name returns null and caches nothing, so the factory lookup runs
                // again on the next call.
                if (factory == null) {
                    return null;
                }
                Context context = (Context) config.appContext;
                ClockSource wallClock = (ClockSource) config.wallClock;
                ClockSource monotonicClock = (ClockSource) config.monotonicClock;
                BackendInstance created = factory.create(new BackendContext(context, wallClock, monotonicClock, backendName));
                // Whatever the factory returns is cached, and later calls for this name return it
                // without creating another.
                backendCache.put(backendName, created);
                return created;
            }
            return (BackendInstance) backendCache.get(backendName);
        }
    }
}
