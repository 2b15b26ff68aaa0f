/*
 * A schedulable task that emits 0L to its emitter's onSuccess when run, and disposes itself as an
 * AtomicReference-held handle through perform.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ZeroSuccessTask extends AtomicReference implements Action, Runnable {

    private static final long serialVersionUID = 8465401857522493082L;
    public final Observer emitter;

    public ZeroSuccessTask(final Observer emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void perform() {
        DisposableUtils.dispose(this);
    }

    @Override
    public final void run() {
        this.emitter.onSuccess(0L);
    }
}
