/*
 * Runs tasks on an underlying TaskDispatcher while keeping at most parallelism workers of its own
 * active at once. dispatch and dispatchYield queue the task first, then, if a worker slot can be
 * taken, pull a task and hand it to the underlying dispatcher wrapped in a DispatchTask; takeTask
 * and tryAcquireWorker share runningWorkers and lock to count slots. Delay requests go to the
 * underlying dispatcher when it supports DelaySupport, otherwise to DefaultDelay.INSTANCE.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import unnamed.UnsafeHolder;

public final class LimitedDispatcher extends TaskDispatcher implements DelaySupport {
    /**
     * The updater and the raw offset address the same volatile counter: the updater makes atomic
     * changes, the offset allows a volatile read without taking the lock.
     */
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    public static final long RUNNING_WORKERS_OFFSET;
    public final TaskDispatcher dispatcher;
    public final DelaySupport delegate;
    public final Object lock;
    public final int parallelism;
    /**
     * Number of worker slots currently taken; changed only while holding lock.
     */
    private volatile int runningWorkers$volatile;
    public final TaskQueue queue = new TaskQueue();

    static {
        try {
            RUNNING_WORKERS_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(LimitedDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable th) {
            // A failed field lookup is rethrown unchanged, so class initialization fails.
            throw rethrowUnchecked(th);
        }
    }

    public LimitedDispatcher(TaskDispatcher taskDispatcher, int parallelism) {
        this.dispatcher = taskDispatcher;
        this.parallelism = parallelism;
        DelaySupport delay = taskDispatcher instanceof DelaySupport ? (DelaySupport) taskDispatcher : null;
        this.delegate = delay == null ? DefaultDelay.INSTANCE : delay;
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // The task is queued before the slot check so that a worker about to release its slot in
        // takeTask still finds it.
        this.queue.add(runnable);
        // The unlocked read skips the lock when all slots look taken; tryAcquireWorker then
        // confirms the count under the lock.
        if (UnsafeHolder.UNSAFE.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            if (takeTask == null) {
                // A null task means takeTask found the queue empty and already gave the slot back.
                return;
            }
            this.dispatcher.dispatch(this, new DispatchTask(6, this, takeTask, false));
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.add(runnable);
        if (UnsafeHolder.UNSAFE.getIntVolatile(this, RUNNING_WORKERS_OFFSET) < this.parallelism && tryAcquireWorker()) {
            Runnable takeTask = takeTask();
            if (takeTask == null) {
                return;
            }
            this.dispatcher.dispatchYield(this, new DispatchTask(6, this, takeTask, false));
        }
    }

    public final Runnable takeTask() {
        Runnable runnable;
        while (true) {
            Runnable next = (Runnable) this.queue.poll();
            if (next != null) {
                return next;
            }
            // Before giving up its slot a worker rechecks the queue under the lock: if a task
            // arrived after the poll, the slot is taken again and the loop retries, so a task
            // queued while the count was at its limit still gets a worker.
            synchronized (this.lock) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    runnable = null;
                    break;
                }
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
        return runnable;
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            if (RUNNING_WORKERS_UPDATER.get(this) >= this.parallelism) {
                return false;
            }
            RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            return true;
        }
    }

    @Override
    public final void resumeAfterDelay(long timeMillis, PendingContinuation continuation) {
        this.delegate.resumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final TimeoutHandle runAfterDelay(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        return this.delegate.runAfterDelay(timeMillis, runnable, coroutineContext);
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
