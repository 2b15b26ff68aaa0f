/*
 * A cancellation exception that carries an integer error code for whoever catches it.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class ErrorCodeCancellationException extends CancellationException {

    public final int errorCode;

    public ErrorCodeCancellationException(int errorCode) {
        this.errorCode = errorCode;
    }
}
