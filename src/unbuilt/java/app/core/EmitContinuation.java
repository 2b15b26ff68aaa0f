/*
 * Suspension frame for FlowTransformer.emit, keeping state, value, result and the step label;
 * invokeSuspend records the resumed value, sets the sign bit of label and calls emit again with
 * this frame.
 */
package app.core;

public final class EmitContinuation extends CoroutineFrame {
    public int label;
    public Object result;
    public ValueCollector state;

    public final FlowTransformer transform;
    public Object value;

    public EmitContinuation(FlowTransformer flowTransformer, ResumeTarget resumeTarget) {
        super(resumeTarget);
        this.transform = flowTransformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.transform.emit(null, this);
    }
}
