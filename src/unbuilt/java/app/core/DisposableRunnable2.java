/*
 * Runs a task at most once while letting another thread cancel it before or during the run, with
 * the inherited integer as the state. Whichever side settles the final state removes this object
 * from the parent, if there is one, so removal happens once per path.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

// States: 0 ready, 1 running, 2 finished, 3 interrupting, 4 disposed.
public final class DisposableRunnable2 extends AtomicInteger implements Disposable2, Runnable {
    private static final long serialVersionUID = -3603436687413320876L;
    
    public final ExpiryHandler parent;
    
    public volatile Thread runner;
    
    public final Runnable task;

    public DisposableRunnable2(Runnable task, ExpiryHandler parent) {
        this.task = task;
        this.parent = parent;
    }

    public void run() {
        if (get() == 0) {
            // The thread is published before claiming state 1 so a canceller that sees 1 can find
            // it to interrupt.
            runner = Thread.currentThread();
            if (compareAndSet(0, 1)) {
                try {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        // The error goes to the hook and is rethrown; the finally block still
                        // settles the state.
                        ErrorHooks.onError(e);
                        throw e;
                    }
                } finally {
                    runner = null;
                    // This fails only when perform has claimed the run; waiting while the state is
                    // 3 lets the interrupt land before the flag is cleared.
                    if (!compareAndSet(1, 2)) {
                        while (get() == 3) {
                            Thread.yield();
                        }
                        // clear the interrupted flag
                        Thread.interrupted();
                    } else {
                        ExpiryHandler p = parent;
                        if (p != null) {
                            p.remove(this);
                        }
                    }
                }
            } else {
                runner = null;
            }
        }
    }

    @Override
    public void perform() {
        for (;;) {
            int s = get();
            // 2 and 4 are final, and 3 means another disposer is already finishing.
            if (s >= 2) {
                return;
            }
            if (s == 0) {
                if (!compareAndSet(0, 4)) {
                    continue;
                }
                ExpiryHandler p = parent;
                if (p != null) {
                    p.remove(this);
                }
                return;
            }
            if (!compareAndSet(1, 3)) {
                continue;
            }
            Thread t = runner;
            if (t != null) {
                t.interrupt();
                runner = null;
            }
            set(4);
            ExpiryHandler p = parent;
            if (p != null) {
                p.remove(this);
            }
            return;
        }
    }
}
