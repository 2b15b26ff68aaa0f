/*
 * Listens for finished work and, for each reported id, hands the executor a task carrying the
 * schedulers, that id, the processor and the work database. The task runs whenever the executor
 * runs it.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkFinishedListener implements ActionListener {

    public final Executor executor;
    public final List schedulers;
    public final ThreadPools processor;
    public final WorkDatabase workDatabase;

    public WorkFinishedListener(Executor executor, List list, ThreadPools threadPools, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = list;
        this.processor = threadPools;
        this.workDatabase = workDatabase;
    }

    @Override // app.core.ActionListener
    public final void onResult(WorkGenerationalId workGenerationalId, boolean z) {
        // Only the id and the four fields captured at construction reach the task; 4 is passed to
        // its constructor as given.
        this.executor.execute(new com.appsflyer.internal.r(this.schedulers, workGenerationalId, this.processor, this.workDatabase, 4));
    }
}
