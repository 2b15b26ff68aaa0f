/*
 * Static initializer that sets version to 0 and turns a Class.forName attempt into a Boolean.
 */
package app.core;

public abstract class ClassValueSupport {
    public static final int version;

    static {
        version = 0;
        // Probes for java.lang.ClassValue; the outcome is computed but not stored.
        Object result;
        try {
            OutcomeCompanion companion = Outcome.Companion;
            result = Class.forName("java.lang.ClassValue");
        } catch (Throwable e) {
            OutcomeCompanion companion = Outcome.Companion;
            result = new OutcomeFailure(e);
        }
        // A loaded class is replaced by Boolean.TRUE, while any Throwable from Class.forName ends
        // as Boolean.FALSE in available.
        if (!(result instanceof OutcomeFailure)) {
            Class cls = (Class) result;
            result = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;
        Boolean available = (Boolean) (result instanceof OutcomeFailure ? fallback : result);
    }
}
