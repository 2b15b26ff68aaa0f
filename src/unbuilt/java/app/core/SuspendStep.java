/*
 * Stores the suspended state of a flow collection and resumes it by passing itself back to
 * owner.collect together with the last result.
 */
package app.core;

public final class SuspendStep extends ContinuationImpl3 {
    public Object result;
    public int label;
    public FlowSource flow;
    public FlowSink downstream;
    public Throwable error;
    public long timestamp;
    public final FlowSource owner;

    public SuspendStep(FlowSource what, Continuation resumeWith) {
        super(resumeWith);
        owner = what;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the top bit of label and keeps the lower bits for collect to read when it resumes.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
