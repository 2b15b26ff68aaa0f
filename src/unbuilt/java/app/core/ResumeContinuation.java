/*
 * Continuation that records the resumed result and sets the top bit of label, then re-enters the
 * owner's dispatchEvent with itself.
 */
package app.core;

public final class ResumeContinuation extends ContinuationImpl3 {
    public EventChannel savedChannel;
    public Object result;
    public int label;
    public final EventChannel owner;

    public ResumeContinuation(EventChannel owner, ContinuationImpl3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.dispatchEvent(null, this);
    }
}
