/*
 * Performs compare-and-set and exchange on a future's waiters, listeners and value fields by
 * locking the future object itself. Each read-then-write pair is therefore atomic only against
 * other code that synchronizes on the same object. The two set methods write node fields with no
 * lock at all.
 */
package app.core;

/** Implementation of {@link AtomicHelper2} based on synchronized blocks. */
public final class SynchronizedAtomicHelper extends AtomicHelper2 {

    @Override
    public final void setWaiterThread(ThreadLinkNode waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final void setNextWaiter(ThreadLinkNode waiter, ThreadLinkNode newValue) {
        waiter.next = newValue;
    }

    @Override
    public final boolean casWaiters(
            ValueTarget future, ThreadLinkNode expect, ThreadLinkNode update) {
        synchronized (future) {
            // The comparison is by reference, not equals; on a mismatch nothing is written and
            // false is returned.
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final boolean casListeners(
            Target future, ExecutorCallbackNode expect, ExecutorCallbackNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final ExecutorCallbackNode exchangeListeners(Target future) {
        // The listeners are swapped for TOMBSTONE and the old value is returned. A later call
        // finds TOMBSTONE, skips the write and returns TOMBSTONE, so only the first caller
        // receives the real list.
        ExecutorCallbackNode newValue = ExecutorCallbackNode.TOMBSTONE;
        ExecutorCallbackNode oldValue;
        synchronized (future) {
            oldValue = future.listeners;
            if (oldValue != newValue) {
                future.listeners = newValue;
            }
        }
        return oldValue;
    }

    @Override
    public final ThreadLinkNode exchangeWaiters(Target future) {
        ThreadLinkNode newValue = ThreadLinkNode.TOMBSTONE;
        ThreadLinkNode oldValue;
        synchronized (future) {
            // Same rule as exchangeListeners: only the first exchange gets the real waiter chain,
            // and later calls get ThreadLinkNode.TOMBSTONE.
            oldValue = future.waiters;
            if (oldValue != newValue) {
                future.waiters = newValue;
            }
        }
        return oldValue;
    }

    @Override
    public final boolean casValue(ValueTarget future, Object expect, Object update) {
        // value is compared by reference, so an equal but distinct object counts as a mismatch and
        // leaves the field unchanged.
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }
}
