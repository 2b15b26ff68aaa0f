/*
 * Lifecycle listener that runs its stored TaskRunnable each time onEnd is called. onCreate,
 * onDestroy, onPause and onStart do nothing, and the owner argument is ignored.
 */
package app.core;

public final class RunnableListener implements StateRenderer {

    public final TaskRunnable callback;

    public RunnableListener(TaskRunnable taskRunnable) {
        this.callback = taskRunnable;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onEnd(LifecycleSource owner) {
        this.callback.run();
    }

    @Override
    public final void onPause(LifecycleSource owner) {
    }

    @Override
    public final void onStart(LifecycleSource owner) {
    }
}
