/*
 * A suspension frame for ForwardingCollector.emit, holding the resume label, the result, and the
 * saved locals between suspensions.
 */
package app.core;

public final class EmitState extends ContinuationImpl3
{
    public final ForwardingCollector flow;
    public ForwardingCollector flowCollector;
    public int label;
    public Object result;
    public Object savedValue;
    
    public EmitState(final ForwardingCollector flow, final CoroutineFrame continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as being resumed. emit is then re-entered
        // with a null value and this frame, which carries the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
