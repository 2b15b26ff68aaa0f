/*
 * A single shared ContinuationCallback whose context is always EmptyCoroutineContext.INSTANCE, and
 * whose resumeWith does nothing.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements ContinuationCallback {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    // The result is ignored.
    @Override
    public final void resumeWith(Object obj) {
    }
}
