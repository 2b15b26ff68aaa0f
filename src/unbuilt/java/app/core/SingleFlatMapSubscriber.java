/*
 * Turns a single success value into a stream. onSuccess maps the value to an Emitter and
 * subscribes this same object to it. After that, onNext, onError and onComplete pass straight to
 * the downstream subscriber. The upstream action is stored as this atomic reference's value
 * through DisposableUtils.setOnce, and perform disposes it.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapSubscriber extends AtomicReference implements Subscriber, Observer, Action
{
    private static final long serialVersionUID = -8948264376121066672L;
    public final Subscriber downstream;
    public final Mapper mapper;
    
    public SingleFlatMapSubscriber(final Subscriber downstream, final Mapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }
    
    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
    
    @Override
    public final void onError(final Throwable t) {
        this.downstream.onError(t);
    }
    
    @Override
    public final void onNext(final Object o) {
        this.downstream.onNext(o);
    }
    
    @Override
    public final void onSubscribe(final Action action) {
        DisposableUtils.setOnce(this, action);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        Emitter emitter;
        try {
            final Object apply = this.mapper.apply(o);
            // A null result from the mapper raises a NullPointerException with this message. The
            // catch below handles it like any other mapper failure.
            Objects.requireNonNull(apply, "The mapper returned a null Publisher");
            // A result that is not an Emitter throws ClassCastException here, which the same catch
            // also handles.
            emitter = (Emitter)apply;
        }
        catch (Throwable t) {
            // Each failure first goes to Exceptions.throwIfFatal; if that returns, the error is
            // sent downstream and nothing is subscribed.
            Exceptions.throwIfFatal(t);
            this.downstream.onError(t);
            return;
        }
        // If perform ran while the mapper was working, the emitter is never subscribed.
        if (!DisposableUtils.isDisposed((Action)this.get())) {
            emitter.subscribe(this);
        }
    }
    
    @Override
    public final void perform() {
        DisposableUtils.dispose(this);
    }
}
