/*
 * Holds a lock object and a bounded queue of at most 512 pending events; on a full queue, offer
 * fails and put blocks.
 */
package app.core;

import java.util.concurrent.ArrayBlockingQueue;

public final class EventBuffer {
    public final Object lock;
    public final ArrayBlockingQueue pendingEvents;

    public EventBuffer() {
        EventKind serverClock = EventKind.IDENTIFY;
        Object lock = new Object();
        this.lock = lock;
        this.pendingEvents = new ArrayBlockingQueue(512);
    }
}
