/*
 * Holds a suspended call's state for SuspendingOwner. Resuming stores the incoming value in
 * result, sets label's top bit (label 1 becomes Integer.MIN_VALUE | 1), and passes itself, this$0
 * and null to SuspendingOwner.continueWith.
 */
package app.core;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendingOwner L$0;
    public CallArgument L$1;
    public Object result;
    public int label;
    public final SuspendingOwner this$0;

    public SuspendContinuation(SuspendingOwner suspendingOwner, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = suspendingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingOwner.continueWith(this.this$0, null, this);
    }
}
