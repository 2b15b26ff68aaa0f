package app.core;

/** Coroutine context element carrying a started flag. */
public final class ResumableContinuation extends kotlin.coroutines.a {

    /**
     * False until something sets it.
     */
    public boolean started;

    public ResumableContinuation(kotlin.coroutines.f context) {
        super(context);
    }

    public static final ErrorHandler emptyContinuationTag =
            new ErrorHandler(23);
}
