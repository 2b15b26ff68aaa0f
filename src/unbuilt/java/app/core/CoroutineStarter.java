/*
 * Starts a coroutine body. The constructor turns the suspend lambda into a continuation bound to
 * this coroutine, and run intercepts that continuation and resumes it with Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter extends CoroutineBase {
    public final ContinuationHandle delegate;

    public CoroutineStarter(CoroutineContext coroutineContext,
                            Function2 function2) {
        super(coroutineContext, true, false);
        // The function must be a SuspendLambdaBase, or the cast throws.
        this.delegate = ((SuspendLambdaBase) function2).create(this, this);
    }

    @Override
    public final void run() {
        ContinuationHandle continuation = this.delegate;
        try {
            ContinuationHandle intercepted = CoroutineIntrinsics.intercepted(continuation);
            TrainingDefaults trainingDefaults = Outcome.defaults;
            CoroutineUtils3.resumeWith(Unit.INSTANCE, intercepted);
        } catch (Throwable th) {
            TrainingDefaults trainingDefaults2 = Outcome.defaults;
            resumeWith(new OutcomeFailure(th));
            throw th;
        }
    }
}
