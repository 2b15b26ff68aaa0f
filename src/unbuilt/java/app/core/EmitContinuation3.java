/*
 * Suspension state for FlowTransformer.emit. invokeSuspend stores the resumed result, sets the
 * sign bit of label to mark that it is resuming, and then enters emit again with itself as the
 * continuation.
 */
package app.core;

public final class EmitContinuation3 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public final FlowTransformer this$0;

    public EmitContinuation3(FlowTransformer transformer, Continuation continuation) {
        super(continuation);
        this.this$0 = transformer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
