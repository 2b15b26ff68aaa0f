/*
 * Adapts task callbacks to a TaskResultSink: success, failure and cancellation are forwarded
 * directly. onComplete hands the finished task to the executor inside a runnable chosen by kind.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCallbackAdapter2 implements TaskCallback, SuccessListener, CanceledListener, FailureListener {
    public final Executor executor;
    public final int kind;
    public final ContinuationCallback callback;
    public final TaskResultSink taskHandler;

    public TaskCallbackAdapter2(Executor executor, ContinuationCallback callable, TaskResultSink resultSink, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = callable;
        this.taskHandler = resultSink;
    }

    @Override
    public void onCanceled() {
        this.taskHandler.setCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
        this.taskHandler.setException(exc);
    }

    @Override
    public void onSuccess(Object result) {
        this.taskHandler.setResult(result);
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            // Kind 0 uses TaskRunnable and every other kind uses ContinuationRunnable; either runs
            // on whatever thread the executor chooses.
            case 0:
                this.executor.execute(new TaskRunnable(12, this, task, false));
                return;
            default:
                this.executor.execute(new ContinuationRunnable(15, this, task, false));
                return;
        }
    }
}
