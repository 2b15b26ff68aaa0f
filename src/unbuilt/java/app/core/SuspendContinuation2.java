/*
 * Resumes a suspended owner.execute call: it keeps the result, sets the top bit of label, then
 * calls execute again with itself.
 */
package app.core;

public final class SuspendContinuation2 extends ContinuationImpl3 {
    public int label;
    public SuspendingTask continuation;
    public final SuspendingTask owner;
    public Object result;

    public SuspendContinuation2(SuspendingTask somePool, ContinuationImpl3 first) {
        super(first);
        owner = somePool;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return owner.execute(this);
    }
}
