/*
 * Continuation that waits on a job and, when cancelled, reports the job's own failure in
 * preference to the parent's cancellation.
 */
package app.core;

public final class AwaitContinuation extends CancellableContinuationBase {

    public final CoroutineJob job;

    public AwaitContinuation(ContinuationDelegate uCont, CoroutineJob job) {
        super(1, uCont);
        this.job = job;
    }

    @Override
    public final String getContinuationName() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable getCancellationException(CoroutineJob parent) {
        Object state = this.job.getState();
        if (state instanceof CompletionState) {
            CompletionState cs = (CompletionState) state;
            Throwable exception = cs.getCauseOrNull();
            if (exception != null) {
                return exception;
            }
        }
        if (state instanceof CompletedValue) {
            CompletedValue cv = (CompletedValue) state;
            return cv.cause;
        }
        return parent.toCancellationException();
    }

}
