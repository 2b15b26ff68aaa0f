/*
 * Coroutine that creates its body's continuation at construction time and starts it in onStart by
 * resuming it with Unit through the interceptor obtained from CoroutineIntrinsics.intercepted.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineRunner extends BaseCoroutine {
    public final CoroutineContinuation continuation;

    public CoroutineRunner(CoroutineContext context,
                           Function2 block) {
        super(context, true, false);
        // block must be a BaseContinuation. This coroutine is passed both as the receiver and as
        // the completion, so the body's result completes this coroutine.
        continuation = ((BaseContinuation) block).create(this, this);
    }

    @Override
    public final void onStart() {
        CoroutineContinuation continuation = this.continuation;
        try {
            CoroutineContinuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            OutcomeCompanion companion = Outcome.COMPANION;
            DispatchedResume.resumeCancellable(Unit.INSTANCE, intercepted);
        } catch (Throwable e) {
            OutcomeCompanion companion = Outcome.COMPANION;
            resumeWith(new OutcomeFailure(e));
            throw e;
        }
    }
}
