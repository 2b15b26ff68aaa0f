/*
 * Resumes a waiting continuation when its job completes, going by the job's final state rather
 * than the cause passed in. An ExceptionalState resumes the continuation with its wrapped cause as
 * a failure, and any other state resumes it with the unboxed value.
 */
package app.core;

public final class CoroutineResumeCallback extends AbstractJobHolder {

    public final JobAwaitContinuation continuation;

    public CoroutineResumeCallback(JobAwaitContinuation awaitContinuation) {
        this.continuation = awaitContinuation;
    }

    @Override
    public final void invoke(Throwable cause) {
        Object state = getJob().getState();
        ContinuationBase awaitContinuation = this.continuation;
        if (state instanceof ExceptionalState) {
            TrainingDefaults companion = Outcome.companion;
            awaitContinuation.resumeWith(FailureWrapper.wrap(((ExceptionalState) state).cause));
        } else {
            TrainingDefaults companion = Outcome.companion;
            awaitContinuation.resumeWith(TableSchemaReader.unbox(state));
        }
    }
}
