/*
 * Continuation that resumes TrainingUiMapper.map: invokeSuspend stores the result, sets the top
 * bit of stateBits and calls map again with itself.
 */
package app.core;

public final class SuspendingContinuation extends ContinuationImpl3 {
    public final TrainingUiMapper body;
    public TrainingUiMapper callback;
    public int label;
    public Object result;
    public int stateBits;

    public SuspendingContinuation(TrainingUiMapper mapper, ContinuationImpl3 completion) {
        super(completion);
        this.body = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits are kept.
        this.stateBits |= Integer.MIN_VALUE;
        return this.body.map(this);
    }
}
