/*
 * Continuation frame for SuspendCallHandler. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and re-enters handle with this frame. owner is kept alongside result and label.
 */
package app.core;

public final class SuspendCallState extends ContinuationImpl3 {
    public final SuspendCallHandler delegate;
    public SuspendCallHandler owner;
    public Object result;
    public int label;

    public SuspendCallState(SuspendCallHandler suspendCallHandler, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.delegate = suspendCallHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.handle(this);
    }
}
