/*
 * Keeps a suspended process call's saved values and step label. On resumption it stores the
 * result, sets the top bit of label and calls owner.process again with itself.
 */
package app.core;

public final class ResumableCall extends SuspendContinuation {
    public Object savedValue;
    public BufferedValue savedState;
    public Object result;
    public int label;
    public final ValueProcessor owner;

    public ResumableCall(ValueProcessor owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
