/*
 * Runs CrashHandler.handle with a stored code and reports any Throwable it raises to
 * CrashReporter.
 */
package app.core;

public final class GuardedRunnable implements Runnable {
    public final int code;

    public GuardedRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // Nothing runs while CrashHandler is in retainedObjects.
        if (CrashReporter.retainedObjects.contains(CrashHandler.class)) {
            return;
        }
        try {
            int code = this.code;
            if (code == 0) {
                // throw null raises NullPointerException, so code 0 is reported like any other
                // failure.
                throw null;
            }
            CrashHandler.handle(code);
        } catch (Throwable e) {
            CrashReporter.reportCrash(CrashHandler.class, e);
        }
    }
}
