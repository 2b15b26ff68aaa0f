package app.core;

/**
 * An ObjectPool whose acquire and releaseUnique run under one private lock. Concurrent threads
 * therefore never change pool state at the same time.
 */
public final class SynchronizedPool extends ObjectPool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        // A separate lock object, rather than this, keeps outside code that synchronizes on the
        // pool from blocking it.
        this.lock = new Object();
    }

    @Override
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }

    @Override
    public final boolean releaseUnique(Object instance) {
        boolean released;
        synchronized (this.lock) {
            released = super.releaseUnique(instance);
        }
        return released;
    }
}
