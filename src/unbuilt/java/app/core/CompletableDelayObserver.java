/*
 * Relays a completion or an error to a downstream subscriber but delivers it on the scheduler:
 * each terminal event schedules run, which replays the signal downstream. The object is itself the
 * AtomicReference holding the current upstream or scheduled disposable, and downstream receives it
 * to cancel.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableDelayObserver extends AtomicReference implements Subscriber2, DisposableRef, Runnable {
    private static final long serialVersionUID = 8571289934935992137L;
    public final Subscriber2 downstream;
    public Throwable error;
    public final TaskScheduler scheduler;

    public CompletableDelayObserver(Subscriber2 downstream, TaskScheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public final void onSubscribe(DisposableRef disposable) {
        // Downstream is told of the subscription only when setOnce reports success.
        if (DisposableUtils.setOnce(this, disposable)) this.downstream.onSubscribe(this);
    }

    @Override
    public final void dispose() {
        DisposableUtils.dispose(this);
    }

    @Override
    public final void onComplete() {
        DisposableUtils.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void onError(Throwable throwable) {
        this.error = throwable;
        DisposableUtils.replace(this, this.scheduler.scheduleDirect(this));
    }

    @Override
    public final void run() {
        Throwable throwable = this.error;
        Subscriber2 downstream = this.downstream;
        if (throwable == null) downstream.onComplete();
        else {
            // The field is cleared before delivery so it does not keep holding the throwable.
            this.error = null;
            downstream.onError(throwable);
        }
    }
}
