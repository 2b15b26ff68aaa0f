/*
 * Links a child handle to its parent job. A child's failure goes to getJob's childCancelled, and
 * cancelling the scope passes only this job, not the throwable, to the stored ChildJob.
 */
package app.core;

public final class CoroutineExceptionHandlerImpl extends BaseState implements JobChildHandle {

    public final ChildJob scope;

    public CoroutineExceptionHandlerImpl(ChildJob scope) {
        this.scope = scope;
    }

    @Override
    public final boolean handleException(Throwable throwable) {
        return getJob().childCancelled(throwable);
    }

    @Override
    public final void cancelScope(Throwable throwable) {
        this.scope.parentCancelled(getJob());
    }
}
