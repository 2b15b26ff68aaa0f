/*
 * Holds the state of an event pipeline built from a Configuration. That state is a store over the
 * configured storage, a cache sized by the store capacity, the scheduler, a coroutine scope and
 * two channels of capacity Integer.MAX_VALUE. enqueueEvent stamps an event and pushes it onto the
 * high queue. A JVM shutdown hook is registered during construction, and isStarted and isShutdown
 * both start false.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class EventProcessor {

    public final Configuration configuration;
    public final AtomicInteger refCount;
    public final Lazy lazyState;
    public final EventStream highQueue;
    public final EventStream lowQueue;
    public final AtomicInteger pendingCount;
    public final MultiTaskHelper eventStore;
    public final FlexibleHolder cache;
    public final DataRepository scheduler;
    public final CoroutineScope2 logger;
    public boolean isStarted;
    public boolean isShutdown;

    public EventProcessor(Configuration configuration) {
        AtomicInteger pendingCount = new AtomicInteger(0);
        StoreConfig storeConfig = configuration.storeConfig;
        MultiTaskHelper eventStore = new MultiTaskHelper(storeConfig, configuration.getStorage());
        FlexibleHolder cache = new FlexibleHolder(storeConfig.capacity);
        DataRepository scheduler = configuration.getScheduler();
        CoroutineScope2 applicationScope = configuration.logger;
        Channel highQueue = LevelOptionFactory.createChannel(Integer.MAX_VALUE, 6, null);
        Channel lowQueue = LevelOptionFactory.createChannel(Integer.MAX_VALUE, 6, null);
        // A configuration without a scheduler fails here with NullPointerException, before any
        // field is assigned.
        scheduler.getClass();
        this.configuration = configuration;
        this.pendingCount = pendingCount;
        this.eventStore = eventStore;
        this.cache = cache;
        this.scheduler = scheduler;
        this.logger = applicationScope;
        this.highQueue = highQueue;
        this.lowQueue = lowQueue;
        this.refCount = new AtomicInteger(1);
        this.lazyState = LazyFactory.lazy(new FragmentLambda(24, this));
        this.isStarted = false;
        this.isShutdown = false;

        try {
            ShutdownTask shutdownHook = new ShutdownTask(1, this);
            // addShutdownHook throws IllegalStateException once the VM is already shutting down;
            // construction then carries on without a hook.
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (IllegalStateException unused) {
        }
    }

    public final void enqueueEvent(EventData event) {
        event.getClass();
        // The caller's event object is changed in place before it is wrapped, so its sequence
        // rises by one on every enqueue of that same object.
        event.sequence++;
        EventEnvelope envelope = new EventEnvelope(EnvelopeType.EVENT, event);
        EventStream eventStream = this.highQueue;
        eventStream.send(envelope);

    }
}
