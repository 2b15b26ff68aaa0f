/*
 * Task whose release() runs the wrapped Work's call(). Any exception is passed to
 * CrashHandlerTask.throwAsRuntime, so it propagates as a runtime failure.
 */
package app.core;

public final class CallableTask extends SwitchingObserver {
    public final Work callable;

    public CallableTask(Work callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override // SwitchingObserver
    public final void release() {
        try {
            this.callable.call();
        } catch (Exception e) {
            CrashHandlerTask.throwAsRuntime(e);
        }
    }
}
