/*
 * Works as a pipeline stage in the Observe phase. When processed, it looks up the cached object
 * for the request's state key and keeps it in viewModel. It then enqueues a drain task on that
 * object's store, built from the task's extra and holder strings.
 */
package app.core;

public final class ReloadSubscriber implements Stage {

    public ObjectCache viewModel;

    @Override // app.core.Stage
    public final StageInput apply(StageInput stageInput) {
        return null;
    }

    @Override // app.core.Stage
    public final PipelineStage createState() {
        return PipelineStage.Observe;
    }

    @Override // app.core.Stage
    public final void process(StageRequest stageRequest) {
        String key = stageRequest.state.key;
        Object lock = ObjectCache.LOCK;
        ObjectCache viewModelProvider = ViewModelAttacher.findByKey(key);
        this.viewModel = viewModelProvider;
        viewModelProvider.store.enqueue(new drainRunnable(4, (String) stageRequest.task.extra, (String) stageRequest.task.holder));
    }
}
