/*
 * Shared exception whose stack trace is set to SilentException.EMPTY_STACK_TRACE once at class
 * load, so every throw reuses one preallocated object.
 */
package app.core;

public final class StacklessException extends SilentException {
    public static final StacklessException INSTANCE;

    static {
        StacklessException stacklessException = new StacklessException();
        INSTANCE = stacklessException;
        stacklessException.setStackTrace(SilentException.EMPTY_STACK_TRACE);
    }
}
