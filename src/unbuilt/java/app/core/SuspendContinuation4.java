/*
 * Resume state for a suspended owner.invoke call, which re-enters invoke with itself when resumed.
 */
package app.core;

public final class SuspendContinuation4 extends ContinuationImpl3 {
    public Object value;
    public Throwable error;
    public int state;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation4(SuspendOwner suspendOwner, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so invoke can tell this is a resume
        // of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
