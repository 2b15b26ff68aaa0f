/*
 * Subscriber that forwards onNext, onError and onComplete unchanged to a downstream subscriber. It
 * also keeps the upstream disposable in its own reference. perform disposes both that upstream
 * reference and the reference this object holds as an AtomicReference.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber extends AtomicReference implements Subscriber, Action {
    private static final long serialVersionUID = 8094547886072529208L;
    public final Subscriber downstream;
    public final AtomicReference upstreamDisposable;

    public AtomicSubscriber(Subscriber subscriber) {
        this.downstream = subscriber;
        this.upstreamDisposable = new AtomicReference();
    }

    @Override
    public final void setDisposable(Action disposable) {
        // Stores the upstream disposable through DisposableUtils.replace, so perform can dispose
        // it later.
        DisposableUtils.replace(this.upstreamDisposable, disposable);
    }

    @Override
    public final void perform() {
        DisposableUtils.dispose(this.upstreamDisposable);
        DisposableUtils.dispose(this);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }
}
