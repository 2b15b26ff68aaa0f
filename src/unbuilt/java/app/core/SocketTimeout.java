/*
 * Timeout watcher bound to one socket. When the timeout fires it closes the socket, and
 * newTimeoutException builds a SocketTimeoutException that chains the original cause when one is
 * given.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import kotlin.text.StringsKt;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket makes any read or write that is blocked on it fail, which ends
            // the timed-out operation.
            socket.close();
        } catch (Exception e) {
            OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        } catch (AssertionError e2) {
            if (e2.getCause() == null) {
                throw e2;
            }
            String message = e2.getMessage();
            if (message == null) {
                throw e2;
            }
            if (!StringsKt.y(message, "getsockname failed", false)) {
                throw e2;
            }
            OkioLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
