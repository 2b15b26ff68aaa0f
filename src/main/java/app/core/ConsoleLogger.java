/*
 * Routes start, finish and cancel progress callbacks to standard output through one shared
 * instance, each callback at a fixed level; log prints a message only when its level is not
 * ordered before INFO.
 */
package app.core;

public final class ConsoleLogger implements ProgressCallback2 {
    public static final ConsoleLogger INSTANCE;

    static {
        INSTANCE = new ConsoleLogger();
        final LogLevel defaultLevel = LogLevel.DEBUG;
    }

    @Override
    public final void onStart(final String s) {
        this.log(LogLevel.ERROR, s);
    }

    @Override
    public final void onFinish(final String s) {
        s.getClass();
        this.log(LogLevel.WARN, s);
    }

    @Override
    public final void onCancel(final String s) {
        this.log(LogLevel.DEBUG, s);
    }

    public final void log(final LogLevel obj, final String x) {
        if (LogLevel.INFO.compareTo(obj) <= 0) {
            System.out.println((Object) x);
        }
    }
}
