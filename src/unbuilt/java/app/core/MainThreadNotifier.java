/*
 * Table observer that, when any watched tables are invalidated, runs a DispatchRunnable for the
 * session on the main thread.
 */
package app.core;

import android.os.Looper;

import java.util.Set;

public final class MainThreadNotifier extends TableObserver {
    public final TrainingSession session;

    public MainThreadNotifier(String[] tables, TrainingSession session) {
        super(tables);
        this.session = session;
    }

    @Override
    public final void onInvalidated(Set tables) {
        tables.getClass();
        TaskExecutor executor = TaskExecutor.getInstance();
        DispatchRunnable dispatchRunnable = new DispatchRunnable(0, this.session);
        executor.getClass();
        // On the main thread the runnable runs synchronously; from any other thread it is queued
        // to the main thread through the TaskExecutor.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            dispatchRunnable.run();
            return;
        }
        executor.postToMainThread(dispatchRunnable);
    }
}
