/*
 * Combines several roles chosen by constructor and kind, reusing lock, pending and done
 * differently. It serves as an observer whose onNext runs a consumer before forwarding, and as a
 * lock-guarded callback queue drained against a task, with done marking a drain in progress. It
 * also holds jsr305 settings with a report-level function, and compares types using two bindings.
 * Fields are cast per role, so each method fits only instances built for it.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskObserver implements ResultHandler, ResultObserver {
    public final int kind;
    public boolean done;
    public final Object lock;
    public Object pending;

    @Override
    public void onSuccess(Object obj) {
        // Once a failure in onNext has set done, later successes are dropped.
        if (this.done) {
            return;
        }
        ((ResultObserver) this.lock).onSuccess(obj);
    }

    public TaskObserver(ResultObserver downstream, TypedHolder mapper) {
        this.kind = 2;
        this.lock = downstream;
        this.pending = mapper;
    }

    public TaskObserver(Jsr305Settings jsr305, ReportLevelFunction getReportLevelForAnnotation) {
        this.kind = 1;
        this.lock = jsr305;
        this.pending = getReportLevelForAnnotation;
        // Starts as done when jsr305 handling is disabled or the report level for the default
        // annotation is IGNORE.
        this.done = jsr305.disabled || getReportLevelForAnnotation.invoke(AnnotationKeys.DEFAULT) == ValidationLevel.IGNORE;
    }

    public TaskObserver() {
        this.kind = 4;
        this.lock = new Object();
    }

    public TaskObserver(int kind, Object lock, Object pending, boolean done) {
        this.kind = kind;
        this.done = done;
        this.lock = lock;
        this.pending = pending;
    }

    @Override
    public void onNext(Action t) {
        ResultObserver downstream = (ResultObserver) this.lock;
        try {
            ((TypedHolder) this.pending).accept(t);
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other error sets done, calls perform on the item,
            // sends the error downstream and skips forwarding.
            Exceptions.throwIfFatal(ex);
            this.done = true;
            t.perform();
            EmptyDisposable.error(ex, downstream);
            return;
        }
        downstream.onNext(t);
    }

    public final void enqueue(TaskCallback callback) {
        synchronized (this.lock) {
            Queue queue = (ArrayDeque) this.pending;
            if (queue == null) {
                queue = new ArrayDeque();
                this.pending = queue;
            }
            queue.add(callback);
        }
    }

    @Override // app.core.ResultHandler
    public boolean areTypesEqual(FunctionDescriptor f1, FunctionDescriptor f2) {
        boolean doneFlag = this.done;
        TypeBindings typeBindings1 = (TypeBindings) this.lock;
        TypeBindings typeBindings2 = (TypeBindings) this.pending;
        // Equal descriptors match outright; otherwise both return types must be type parameters
        // judged equivalent under the two bindings, with done passed as a flag.
        if (f1.equals(f2)) {
            return true;
        }
        TypeNode f1ReturnType = f1.getReturnType();
        TypeNode f2ReturnType = f2.getReturnType();
        return (f1ReturnType instanceof TypeParameter) && (f2ReturnType instanceof TypeParameter) && TypeEquivalence.DEFAULT.areEquivalent((TypeParameter) f1ReturnType, (TypeParameter) f2ReturnType, doneFlag, new ObjectPairMatcher(typeBindings1, typeBindings2));
    }

    public final void drain(Task task) {
        synchronized (this.lock) {
            // If nothing is queued or a drain is already running (done), the call returns;
            // otherwise it becomes the single drainer.
            if (this.pending == null || this.done) {
                return;
            }
            this.done = true;
        }
        while (true) {
            TaskCallback taskCallback;
            synchronized (this.lock) {
                taskCallback = (TaskCallback) ((ArrayDeque) this.pending).poll();
                if (taskCallback == null) {
                    // done is cleared inside the same lock that found the queue empty, so a later
                    // drain call is not turned away.
                    this.done = false;
                    return;
                }
            }
            // Callbacks run outside the lock.
            taskCallback.run(task);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Once done is set, errors go to the global RxPlugins handler, so a downstream that onNext
        // already sent an error is not signalled again.
        if (this.done) {
            RxPlugins.onError(t);
        } else {
            ((ResultObserver) this.lock).onError(t);
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 1:
                return "JavaTypeEnhancementState(jsr305=" + ((Jsr305Settings) this.lock) + ", getReportLevelForAnnotation=" + ((ReportLevelFunction) this.pending) + ')';
            default:
                return super.toString();
        }
    }
}
