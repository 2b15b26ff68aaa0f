/*
 * A continuation that keeps the result it is resumed with and calls the collector's emit again,
 * passing itself.
 */
package app.core;

public final class EmitContinuation2 extends ContinuationImpl3 {
    public final FlowCollector collector;
    public FlowCollector flowCollector;
    public Object savedArgument;
    public Object savedResult;
    public int labelState;

    public EmitContinuation2(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // OR-ing with 0x80000000 sets only the sign bit, so the lower bits survive and the value
        // turns negative; e.g. 1 becomes 0x80000001.
        this.labelState |= 0x80000000;
        return collector.emit(null, this);
    }
}
