/*
 * Subscriber that passes each item to an EventHandler. It stores its upstream Subscription in
 * itself through AtomicReference, and the CANCELLED sentinel marks the terminal state. onSubscribe
 * must come first: request reads the stored subscription, and onNext delivers only while the state
 * is not terminal. dispose and cancel both cancel upstream through the same helper.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSubscriber extends AtomicReference implements FlowableSubscriber, Subscription, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final EventHandler consumer;

    public ConsumerSubscriber(EventHandler consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // setOnce keeps only the first subscription, so later calls do nothing here.
        if (SubscriptionHelper.setOnce(this, subscription)) {
            try {
                // If handing this to UnboundedRequest fails, upstream is cancelled and the failure
                // goes through onError like any other error.
                UnboundedRequest.INSTANCE.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                subscription.cancel();
                onError(e);
            }
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final void onComplete() {
        Object current = get();
        SubscriptionHelper cancelled = SubscriptionHelper.CANCELLED;
        // Completion only marks the terminal state; the consumer is never told.
        if (current != cancelled) {
            lazySet(cancelled);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        Object current = get();
        SubscriptionHelper cancelled = SubscriptionHelper.CANCELLED;
        // On the first error the terminal state is set and the stack trace printed. If printing
        // itself fails, both throwables are reported together.
        if (current != cancelled) {
            lazySet(cancelled);
            try {
                throwable.printStackTrace();
            } catch (Throwable throwable2) {
                Exceptions.throwIfFatal(throwable2);
                ExceptionHandler.onError(new CompositeException(throwable, throwable2));
            }
            return;
        }
        // An error that arrives after termination goes to the global handler instead of being
        // dropped.
        ExceptionHandler.onError(throwable);
    }

    @Override
    public final void onNext(Object t) {
        // Items arriving after termination are ignored.
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                consumer.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ((Subscription) get()).cancel();
                onError(e);
            }
        }
    }

    @Override
    public final void request(long n) {
        ((Subscription) get()).request(n);
    }
}
