/*
 * A TimeoutException that skips stack capture: fillInStackTrace installs an empty trace and
 * returns the exception itself.
 */
package app.core;

import java.util.concurrent.TimeoutException;

public final class StacklessTimeoutException extends TimeoutException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public StacklessTimeoutException(String message) {
        super(message);
    }
}
