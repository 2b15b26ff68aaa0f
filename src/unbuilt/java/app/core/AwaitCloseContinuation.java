/*
 * Holds the suspended state of WorkDatabaseHelper.awaitClose2. On resume it stores the result,
 * sets the sign bit of label, and re-enters that function with itself as the continuation.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class AwaitCloseContinuation extends ContinuationImpl3 {
    public Function0 block;
    public Object result;
    public int label;

    public AwaitCloseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WorkDatabaseHelper.awaitClose2(null, null, this);
    }
}
