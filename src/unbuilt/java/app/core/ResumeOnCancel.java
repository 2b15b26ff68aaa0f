/*
 * Cancel listener that resumes its continuation with Unit whenever it is cancelled; the error
 * passed in is not forwarded, so the continuation sees a normal result.
 */
package app.core;

import kotlin.Unit;

public final class ResumeOnCancel extends CancelListener {
    public final ResumableContinuation continuation;

    public ResumeOnCancel(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancelled(Throwable error) {
        OutcomeCompanion companion = Outcome.COMPANION;
        Unit unit = Unit.INSTANCE;
        this.continuation.resumeWith(unit);
    }
}
