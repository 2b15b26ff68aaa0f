/*
 * Adapts task completion to one of five callback roles fixed by the constructor used and recorded
 * in mode. onComplete tests the task for that role and, when it applies, posts a runnable to the
 * executor instead of calling back directly. In mode 4 the adapter holds a PendingTaskResult and a
 * caller-supplied lock, and onSuccess, onFailure and onCanceled forward to that result.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCallbackAdapter implements TaskListener, SuccessListener, FailureListener, CancelListener {
    /**
     * 0 is cancel, 1 completion, 2 failure, 3 success and 4 result forwarding; mode 4 is handled
     * by onComplete's default branch.
     */
    public final int mode;
    public final Object lock;
    public final Executor executor;
    /**
     * Its class depends on mode; the three forwarding methods cast it to PendingTaskResult and
     * throw ClassCastException when it is not one.
     */
    public final Object target;

    public TaskCallbackAdapter(Executor executor, OnCompleteListener completionListener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = completionListener;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                // Cancel callbacks are posted only when task.j() returns true.
                if (task.j()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new CallbackRunnable(23, this));
                    return;
                }
                return;
            }
            case 1: {
                synchronized (this.lock) {
                    // The listener is read under lock, and a null listener makes the call a no-op.
                    OnCompleteListener onCompleteListener = (OnCompleteListener) this.target;
                    if (onCompleteListener == null) {
                        return;
                    }
                }
                this.executor.execute(new CompletionRunnable(18, this, task, false));
                return;
            }
            case 2: {
                // Failure callbacks are posted only when both task.l() and task.j() return false.
                if (!task.l() && !task.j()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new CompletionRunnable(20, this, task, false));
                    return;
                }
                return;
            }
            case 3: {
                // Success callbacks are posted only when task.l() returns true.
                if (task.l()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new CompletionRunnable(23, this, task, false));
                    return;
                }
                return;
            }
            default: {
                // Mode 4 posts on every completion, whatever the outcome.
                CompletionTask completionTask = new CompletionTask(25, this, task, false);
                this.executor.execute(completionTask);
                return;
            }
        }
    }

    @Override
    public void onCanceled() {
        ((PendingTaskResult) this.target).setCanceled();
    }

    @Override
    public void onFailure(Exception exception) {
        ((PendingTaskResult) this.target).setException(exception);
    }

    @Override
    public void onSuccess(Object obj) {
        ((PendingTaskResult) this.target).setResult(obj);
    }

    public TaskCallbackAdapter(Executor executor, CancelListener listener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskCallbackAdapter(Executor executor, FailureListener forwardingAppendable) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = forwardingAppendable;
    }

    public TaskCallbackAdapter(Executor executor, SuccessListener successListener) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = successListener;
    }

    /**
     * The only constructor that takes its lock from the caller, so other code holding the same
     * object can share it.
     */
    public TaskCallbackAdapter(Executor executor, LockObject object, PendingTaskResult taskCompletionSource) {
        this.mode = 4;
        this.executor = executor;
        this.lock = object;
        this.target = taskCompletionSource;
    }
}
