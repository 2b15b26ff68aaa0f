/*
 * IOException subclass that carries a message and a cause and adds no behavior of its own.
 */
package app.core;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
