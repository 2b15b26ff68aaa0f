/*
 * Resume state for a suspended emitter.emit call, which saves the resumed value and re-enters emit
 * with itself.
 */
package app.core;

public final class FlowEmitContinuation extends ContinuationImpl3 {
    public Object result;
    public final DataStoreEmitter emitter;
    public int label;

    public FlowEmitContinuation(DataStoreEmitter emitter, ResumeTarget continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so emit can tell it is resuming
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
