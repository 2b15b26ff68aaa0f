/*
 * A continuation step that rethrows a failed result and otherwise returns the result unchanged.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class SuspendContinuation7 extends ContinuationImpl3 {

    public SuspendContinuation7(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return result;
    }
}
