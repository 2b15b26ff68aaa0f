/*
 * Relays the one outcome of a NetworkCall to a Subscriber: a response becomes onNext followed by
 * onComplete, and a failure becomes onError. dispose marks the observer and cancels the call,
 * which silences both paths.
 */
package app.core;

public final class EmitterObserver implements ResponseCallback, Handler2 {
    public final NetworkCall call;
    public final Subscriber observer;
    public volatile boolean disposed;
    public boolean terminated = false;

    public EmitterObserver(NetworkCall networkCall, Subscriber observer) {
        this.call = networkCall;
        this.observer = observer;
    }

    @Override // app.core.Handler2
    public final void dispose() {
        this.disposed = true;
        this.call.cancel();
    }

    @Override // app.core.ResponseCallback
    public final void onFailure(NetworkCall call, Throwable t) {
        // A failure that comes from cancelling is dropped, since dispose already ended the stream.
        if (call.isCanceled()) {
            return;
        }
        try {
            this.observer.onError(t);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // An error thrown by the subscriber's own onError goes to the global handler together
            // with the first cause.
            RxPlugins.onError(new CompositeException(t, th));
        }
    }

    @Override // app.core.ResponseCallback
    public final void onNext(NetworkCall call, CallResponse response) {
        if (this.disposed) {
            return;
        }
        try {
            this.observer.onNext(response);
            // Checked again because the subscriber may dispose from inside onNext.
            if (this.disposed) {
                return;
            }
            // Set before onComplete, so that if onComplete throws, the catch sends the error to
            // the global handler instead of calling onError after completion.
            this.terminated = true;
            this.observer.onComplete();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            if (this.terminated) {
                RxPlugins.onError(th);
            } else if (!this.disposed) {
                try {
                    this.observer.onError(th);
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    RxPlugins.onError(new CompositeException(th, th2));
                }
            }
        }
    }
}
