/*
 * Continuation wrapper that converts a raw value to a Result and resumes a delegate continuation
 * with it. resumeIntercepted goes through the delegate's interceptor, while resumeDirect calls the
 * delegate directly. It exposes the delegate as its caller frame when the delegate is one, and
 * null otherwise.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public class ResumeWithContinuation extends ContinuationBase implements CallerFrame {
    public final Continuation continuation;

    public ResumeWithContinuation(CoroutineContext coroutineContext, Continuation continuation) {
        super(coroutineContext, true, true);
        this.continuation = continuation;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeIntercepted(Object obj) {
        // Resuming through the intercepted continuation lets the interceptor decide where the
        // delegate continues.
        Continuation intercepted = CoroutineIntrinsics.intercepted(this.continuation);
        CoroutineUtils3.resumeWith(Results.toResult(obj), intercepted);
    }

    @Override
    public void resumeDirect(Object obj) {
        this.continuation.resumeWith(Results.toResult(obj));
    }

    @Override
    public final boolean isSuspendResumable() {
        return true;
    }
}
