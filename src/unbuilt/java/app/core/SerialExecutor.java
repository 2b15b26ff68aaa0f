/*
 * Runs submitted tasks one at a time on a delegate executor. execute queues a wrapped task and
 * hands it over at once only when nothing is pending, and scheduleNext polls the next queued task
 * into pending and passes it to the delegate. The queue and pending are shared state, guarded by
 * lock in execute. Mode 0 wraps each command in a SerialTask. Any other mode wraps it in a
 * runnable that calls scheduleNext when it finishes, and also takes the lock inside scheduleNext.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.Unit;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final int mode;
    public final ArrayDeque queue;
    public final Object lock;
    /**
     * pending holds the task last given to the delegate; it is null when the queue was empty at
     * the last scheduleNext, and that null is what lets execute restart the chain.
     */
    public Runnable pending;

    public SerialExecutor(Executor executor, int i) {
        this.mode = i;
        // Mode 1 null-checks the executor first; apart from that, both branches build the same
        // fields.
        switch (i) {
            case 1:
                executor.getClass();
                this.delegate = executor;
                this.queue = new ArrayDeque();
                this.lock = new Object();
                return;
            default:
                this.delegate = executor;
                this.queue = new ArrayDeque();
                this.lock = new Object();
                return;
        }
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                Runnable runnable = (Runnable) this.queue.poll();
                this.pending = runnable;
                if (runnable != null) {
                    this.delegate.execute(runnable);
                }
                return;
            default:
                // Polling and setting pending happen under one lock, so a concurrent execute
                // either sees a pending task and only enqueues, or sees null and starts the chain
                // itself.
                synchronized (this.lock) {
                    Runnable runnable2 = (Runnable) this.queue.poll();
                    this.pending = runnable2;
                    if (runnable2 != null) {
                        this.delegate.execute(runnable2);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
        }
    }

    @Override
    public final void execute(final Runnable command) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.queue.add(new SerialTask(this, 9, command));
                    if (this.pending == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                // A null command fails here, before anything is queued.
                command.getClass();
                synchronized (this.lock) {
                    this.queue.offer(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                command.run();
                            } finally {
                                // The finally block keeps the chain moving even when the command
                                // throws; without it, pending would stay set and later tasks would
                                // sit in the queue.
                                SerialExecutor.this.scheduleNext();
                            }
                        }
                    });
                    if (this.pending == null) {
                        // Java monitors are reentrant, so this nested scheduleNext can take lock
                        // again while execute holds it. For example, on an idle executor,
                        // execute(A) enqueues A and hands it to the delegate. A following
                        // execute(B) only enqueues B, which starts when A's finally calls
                        // scheduleNext.
                        scheduleNext();
                    }
                    Unit unit2 = Unit.INSTANCE;
                }
                return;
        }
    }
}
