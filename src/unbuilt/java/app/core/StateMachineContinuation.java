/*
 * Continuation object for the suspending TrainingSession.process call. It holds the resume result,
 * the state label and one saved int, and resuming calls process again with itself.
 */
package app.core;

public final class StateMachineContinuation extends ContinuationImpl3 {
    public int I$0;
    public Object result;
    public int label;
    public final TrainingSession this$0;

    public StateMachineContinuation(TrainingSession trainingSession, ContinuationImpl3 completion) {
        super(completion);
        this.this$0 = trainingSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entering process, so the resumed step can read it from
        // this object.
        this.result = obj;
        // Flags the call as a resumption of the suspended method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
