package app.core;

/**
 * Continuation for a suspending InflateRequest method. invokeSuspend stores the result, sets the
 * sign bit of label, and calls process again with null and this continuation.
 */
public final class TransformContinuation extends ContinuationImpl3 {
    public InflateRequest owner;
    public StateHolder state;
    public Object result;
    public int label;
    public final InflateRequest this$0;

    public TransformContinuation(InflateRequest inflateRequest, ContinuationImpl3 continuationImpl3) {
        super(continuationImpl3);
        this.this$0 = inflateRequest;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit tells process it is resuming from this continuation; the first argument
        // is passed as null on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
