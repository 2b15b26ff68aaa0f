/*
 * Static initialization builds an artificial stack frame element and resolves two class names,
 * each falling back to a fixed string when the lookup throws. FRAME_DEPTH is set to 0.
 */
package app.core;

public abstract class CoroutineDebugUtils {
    public static final int FRAME_DEPTH;

    static {
        FRAME_DEPTH = 0;
        Throwable exception = new Exception();
        String simpleName = ArtificialStackFrame.class.getSimpleName();
        // Element 0 is the frame of this static initializer, so the built element reuses its file
        // name and line number.
        StackTraceElement element = exception.getStackTrace()[0];
        // The frame's class is "_COROUTINE." followed by the simple name of ArtificialStackFrame,
        // and its method name is "_".
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        // Class names fall back to fixed strings when the lookup fails
        Object baseName;
        try {
            OutcomeCompanion companion = Outcome.COMPANION;
            baseName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable e) {
            OutcomeCompanion companion = Outcome.COMPANION;
            baseName = new OutcomeFailure(e);
        }
        // baseName holds either a String or an OutcomeFailure. exceptionOrNull tells them apart,
        // so the cast to String is reached only on the success path.
        String baseContinuationImplClassName = (String) (Outcome.exceptionOrNull(baseName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseName);
        Object recoveryName;
        try {
            recoveryName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable e) {
            OutcomeCompanion companion = Outcome.COMPANION;
            recoveryName = new OutcomeFailure(e);
        }
        String stackTraceRecoveryClassName = (String) (Outcome.exceptionOrNull(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
