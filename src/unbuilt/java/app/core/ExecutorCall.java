package app.core;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Call that forwards to a delegate call and wraps the {@link Handler2} passed to enqueue.
 */
public final class ExecutorCall implements Call {
    /** Executor for callbacks. */
    public final Executor callbackExecutor;
    /** Actual call delegate. */
    public final Call delegate;

    /**
     * Creates a new callback executor bridge.
     */
    public ExecutorCall(Executor callbackExecutor, Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    /**
     * The synchronous path runs on the caller's thread and never touches callbackExecutor.
     */
    @Override public Response execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public Call clone() {
        // The copy gets a cloned delegate while sharing the same callback executor.
        return new ExecutorCall(
                callbackExecutor,
                delegate.clone());
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void enqueue(Handler2 callback) {
        // Only enqueue wraps the callback, together with this call, in TrainingUiMapper before the
        // delegate sees it.
        this.delegate.enqueue(
                new TrainingUiMapper(
                        this,
                        8,
                        callback
                )
        );
    }

    @Override
    public Request request() {
        return delegate.request();
    }
}
