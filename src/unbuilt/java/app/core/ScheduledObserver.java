/*
 * Completion observer that, when run as a Runnable, subscribes itself to its source and forwards
 * completion or error downstream. It keeps the upstream Action in its own atomic reference, beside
 * a separate task resource, and perform disposes both.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledObserver
        extends AtomicReference<Action>
        implements CompletionObserver, Action, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final CompletionObserver downstream;
    public final CompletionSource source;
    public final AtomicResource task;

    public ScheduledObserver(CompletionObserver downstream, CompletionSource source) {
        this.downstream = downstream;
        this.source = source;
        this.task = new AtomicResource();
    }

    @Override
    public void onSubscribe(Action d) {
        // Stores the upstream Action in this object's own reference, which perform later disposes.
        DisposableUtils.setOnce(this, d);
    }

    @Override
    public void perform() {
        DisposableUtils.dispose(this);
        DisposableUtils.dispose(task);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void run() {
        source.subscribe(this);
    }
}
