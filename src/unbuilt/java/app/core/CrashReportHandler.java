/*
 * Uncaught exception handler that reports a crash when any frame in the throwable's cause chain
 * passes StackTraceFilter, then always passes the throwable on to the handler it wraps, if there
 * is one.
 */
package app.core;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static CrashReportHandler instance = null;
    public static final IndexedCallback sharedLogger = new IndexedCallback(17);
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        thread.getClass();
        th.getClass();
        // Walks the cause chain and reports once if any frame qualifies.
        Throwable previous = null;
        Throwable current = th;
        // The current != previous test stops on a cause that points to itself; a throwable whose
        // own frames all fail the filter is still reported if a frame of its cause passes.
        outer:
        while (current != null && current != previous) {
            for (StackTraceElement element : current.getStackTrace()) {
                if (StackTraceFilter.isReportable(element)) {
                    // The top throwable th is logged and sent, not the cause whose frame matched;
                    // the labelled break leaves both loops.
                    CrashLogger.log(th);
                    ReportFactory.create(th, ReportType.CrashReport).send();
                    break outer;
                }
            }
            previous = current;
            current = current.getCause();
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
