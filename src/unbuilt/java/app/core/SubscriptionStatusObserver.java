/*
 * Passes subscription events through to a downstream Subscriber. Any item whose purchase state is
 * not PURCHASED is logged but still forwarded. The done flag lets at most one terminal event reach
 * downstream, and later errors go to ExceptionHandler.handle.
 */
package app.core;

public final class SubscriptionStatusObserver implements Subscriber, Action {
    public final Subscriber downstream;
    public Action upstream;
    public boolean done;

    public SubscriptionStatusObserver(Subscriber subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void onSubscribe(Action action) {
        // upstream is stored, and downstream is notified, only when validate accepts the new
        // action.
        if (DisposableUtils.validate(this.upstream, action)) {
            this.upstream = action;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void perform() {
        this.upstream.perform();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            ExceptionHandler.handle(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        try {
            // An item that is not a PurchaseStateHolder throws ClassCastException here. It then
            // takes the catch path, which calls upstream perform and then onError, instead of
            // being forwarded.
            PurchaseStateHolder holder = (PurchaseStateHolder) obj;
            if (holder.purchase.state != PurchaseState.PURCHASED) {
                AppLogger.DEFAULT.log("[SUBSCRIPTION STATUS] Purchase not completed for " + holder);
            }
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            this.upstream.perform();
            onError(th);
            return;
        }
        this.downstream.onNext(obj);
    }
}
