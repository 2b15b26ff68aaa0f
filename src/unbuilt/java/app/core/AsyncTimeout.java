/*
 * Tracks timeouts on a singly linked queue shared by every instance, guarded by one static lock
 * that also supplies a condition. enter and exit must be paired. enter marks the node as scheduled
 * (state 1) and hands it to TimeoutScheduler. exit resets state to 0 and unlinks the node from the
 * queue. exit returns true only when state was 2, a value these methods never assign, and timedOut
 * is an empty hook for subclasses to override.
 */
package app.core;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeout extends Timeout {
    public static final Condition condition;
    public static AsyncTimeout head = null;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    public AsyncTimeout next;
    public int state;
    public long timeoutAt;

    static {
        Condition newCondition = lock.newCondition();
        condition = newCondition;
        // Both constants describe the same 60-second span, one in milliseconds and one in
        // nanoseconds.
        IDLE_TIMEOUT_MILLIS = 60000L;
        IDLE_TIMEOUT_NANOS = 60000000000L;
    }

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline there is nothing to schedule, so the node is not queued
        // and state stays 0; a later exit then returns false.
        if (timeoutNanos != 0 || hasDeadline) {
            ReentrantLock reentrantLock = lock;
            reentrantLock.lock();
            try {
                // A second enter without an exit finds state 1 and throws, which keeps each node
                // in the queue at most once.
                if (this.state == 0) {
                    this.state = 1;
                    TimeoutScheduler.schedule(this, timeoutNanos, hasDeadline);
                    return;
                }
                throw new IllegalStateException("Unbalanced enter/exit");
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            // Reading and clearing state together under the lock means a repeated exit sees 0 and
            // returns false.
            int previousState = this.state;
            this.state = 0;
            if (previousState != 1) {
                if (previousState == 2) {
                    return true;
                }
                return false;
            }
            // Searches for the predecessor whose next is this node; head itself is never compared,
            // so a scheduled node must sit after it, and if no predecessor is found exit throws.
            for (AsyncTimeout node = head; node != null; node = node.next) {
                AsyncTimeout following = node.next;
                if (following == this) {
                    node.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            throw new IllegalStateException("node was not found in the queue");
        } finally {
            reentrantLock.unlock();
        }
    }

    public void timedOut() {
    }
}
