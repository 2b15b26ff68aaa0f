/*
 * Observer for a single result that hands a success value to a consumer and sends errors to the
 * global RxPlugins error hook. The object is itself the AtomicReference that holds its
 * subscription. onSubscribe sets it once, every terminal signal sets it to DISPOSED before acting,
 * and perform, the dispose action, ends the subscription.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver extends AtomicReference implements ResultObserver, Action {
    private static final long serialVersionUID = -6076952298809384986L;
    public final MultiTaskHelper onSuccessConsumer;

    public ConsumerSingleObserver(MultiTaskHelper onSuccess) {
        this.onSuccessConsumer = onSuccess;
    }

    @Override
    public void onSubscribe(Action d) {
        DisposableUtils.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        // Marks itself disposed before calling the consumer; a throw from the consumer is checked
        // for fatal errors and otherwise goes to RxPlugins.onError, not back up the chain.
        lazySet(DisposableUtils.DISPOSED);
        try {
            this.onSuccessConsumer.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableUtils.DISPOSED);
        try {
            // The error is wrapped as unhandled because there is no error consumer; if reporting
            // it throws, both errors go out together in a CompositeException.
            RxPlugins.onError(new UnhandledErrorException(e));
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableUtils.DISPOSED);
    }

    @Override
    public void perform() {
        DisposableUtils.dispose(this);
    }
}
