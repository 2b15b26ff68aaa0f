// The asynchronous list loads of SectionedListAdapter (a new list diffed off the main thread, one
// load at a time): they wait for the Rx wrappers they run on, which are not built; createLoader and
// reload (the training tab's rows, diffed on the caller's thread) stand in SectionedListAdapter.java.
// Out of the build.
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Starts list loads for SectionedListAdapter so that only the newest one can apply its items. Each
 * entry point disposes the subscription kept in pendingJob, builds a new single-value pipeline,
 * subscribes to it and stores that subscription back in pendingJob.
 */
abstract class SectionedListAdapterScreenParts extends SectionedListAdapter {
    /**
     * Null before the first load; after that it holds the latest subscription, which the next call
     * disposes.
     */
    public Disposable2 pendingJob;

    public static void updateItems(SectionedListAdapter adapter, List newItems) {
        ValueProvider2 afterApply = new ValueProvider2(4);
        // getClass on a null reference throws NullPointerException, so a null adapter or list
        // fails before any job is disposed.
        adapter.getClass();
        newItems.getClass();
        Disposable2 job = adapter.pendingJob;
        // Disposing the earlier job stops a slow old list from overwriting a newer one.
        if (job != null) {
            DisposeUtils.dispose(job);
        }
        SchedulerSingle single = new SourceSingle(3, new AdapterTask(adapter, 2, newItems))
                .subscribeOn(AppSchedulers.computation);
        TaskScheduler scheduler = Schedulers2.getScheduler();
        adapter.pendingJob = new SchedulerSingle(single, scheduler, 0)
                .subscribe(new ItemsApplier(adapter, newItems, afterApply, 9), AdapterErrors.LOG);
    }

    /**
     * Works on this adapter's own pendingJob, so it also cancels a load that updateItems started
     * on the same adapter.
     */
    public final void loadAsync(Function0 itemsProvider, Function0 afterApply) {
        Disposable2 job = this.pendingJob;
        if (job != null) {
            job.dispose();
        }
        SourceSingle source = new SourceSingle(3, new AssetLoadTask(1, itemsProvider));
        DateConverter mapper = new DateConverter(9, this);
        this.pendingJob = new MapSingle(source, mapper, 0).subscribe(new ValueTransformer2(this, 4, afterApply), AppHelpers.TWO);
    }
}
