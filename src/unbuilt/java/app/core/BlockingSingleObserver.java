/*
 * Lets a thread wait for one result from an asynchronous source by extending CountDownLatch.
 * onSuccess, onError or onComplete records the outcome and counts down. blockingGet waits for the
 * latch, then rethrows the stored error or returns the stored value. The disposed flag and the
 * Action from onSubscribe let an interrupted wait cancel the source.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver extends CountDownLatch implements Observer, Subscriber2, SingleCallback {

    public Object value;
    public Throwable error;
    public Action disposable;
    /**
     * Volatile because the waiting thread sets it while onSubscribe, which may run on another
     * thread, reads it.
     */
    public volatile boolean disposed;

    public BlockingSingleObserver(int i) {
        super(i);
    }

    public final Object blockingGet() {
        // Skips waiting when the latch is already open.
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException e) {
                // The flag is set before disposing, so an onSubscribe that arrives later disposes
                // its Action at once.
                this.disposed = true;
                Action disposable = this.disposable;
                if (disposable != null) {
                    disposable.perform();
                }
                throw ExceptionHelper.wrap(e);
            }
        }
        Throwable th = this.error;
        if (th != null) {
            throw ExceptionHelper.wrap(th);
        }
        return this.value;
    }

    @Override
    public final void onComplete() {
        // Nothing is stored here, so blockingGet returns null after a plain completion.
        countDown();
    }

    @Override
    public final void onError(Throwable th) {
        // error is written before countDown, so the thread released from await sees it.
        this.error = th;
        countDown();
    }

    @Override
    public final void onSubscribe(Action disposable) {
        this.disposable = disposable;
        if (!this.disposed) {
            return;
        }
        disposable.perform();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.value = obj;
        countDown();
    }
}
