/*
 * Reads one HTTP/2 stream's received bytes out of sourceBuffer, blocking on the stream's monitor
 * until data, end of stream or an error arrives. read and close both lock the Http2Stream, and
 * close calls notifyAll so a waiting reader wakes and sees the closed flag. Bytes handed out are
 * counted in the stream's window counter, and a window update is queued on the connection once
 * enough are unacknowledged. Bytes discarded by close are credited back to connection-level flow
 * control.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;

import kotlin.Unit;

public final class HttpStreamSource implements Source {
    public final long streamId;
    public final Http2Stream connection;
    public final Buffer readBuffer;
    public final Buffer sourceBuffer;
    /**
     * Set by close under the stream lock; read then throws "stream closed".
     */
    public boolean closed;
    /**
     * When true and the buffer is empty, read returns -1; it also makes read ignore the stream's
     * error code.
     */
    public boolean finished;

    public HttpStreamSource(Http2Stream connection, long streamId, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.finished = inFinished;
        this.readBuffer = new Buffer();
        this.sourceBuffer = new Buffer();
    }

    @Override
    public final long read(Buffer buf, long byteCount) {
        try {
            Buffer sink = buf;
            boolean tryAgain;
            IOException errorException;
            long read;
            do {
                Http2Stream connection2 = this.connection;
                synchronized (connection2) {
                    ReadSegment readSegment = connection2.readSegment;
                    tryAgain = true;
                    boolean doReadTimeout = true;
                    // The read timeout is entered only when the stream's readSegment is finished
                    // or closed, and the finally block exits it on the same condition.
                    if (!readSegment.finished && !readSegment.closed) {
                        doReadTimeout = false;
                    }
                    if (doReadTimeout) {
                        connection2.readTimeout.enter();
                    }
                    try {
                        // A missing errorException is replaced by a wrapper around the error code.
                        if (connection2.getErrorCode() != null && !this.finished) {
                            errorException = connection2.errorException;
                            if (errorException == null) {
                                errorException = new ExceptionWrapper(Objects.requireNonNull(connection2.getErrorCode()));
                            }
                        } else {
                            errorException = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        Buffer buffer2 = this.sourceBuffer;
                        long available = buffer2.size;
                        if (available > 0L) {
                            // Example: with 20000 bytes buffered, this call returns at most 8192
                            // (and never more than byteCount), and the rest waits for later calls.
                            read = buffer2.read(sink, Math.min(byteCount, Math.min(8192L, available)));
                            WindowCounter.addCounts(connection2.windowCounter, read, 0L, 2);
                            long unacknowledgedBytesRead = connection2.windowCounter.unacknowledged();
                            // Example: with an initial window of 65536, an update is queued once
                            // 32768 or more bytes are unacknowledged, and that amount is then
                            // recorded as acknowledged; none is sent while an error is pending.
                            if (errorException == null && unacknowledgedBytesRead >= connection2.http2Connection.localSettings.initialWindowSize() / 2) {
                                connection2.http2Connection.writeWindowUpdateLater(connection2.id, unacknowledgedBytesRead);
                                WindowCounter.addCounts(connection2.windowCounter, 0L, unacknowledgedBytesRead, 1);
                            }
                            tryAgain = false;
                        } else if (!this.finished && errorException == null) {
                            try {
                                // wait releases the lock; read stays -1 so the loop runs again
                                // after a notify and rechecks every condition.
                                connection2.wait();
                                read = -1L;
                            } catch (InterruptedException e) {
                                // The interrupt flag is restored before the interruption is
                                // reported as an InterruptedIOException.
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        } else {
                            // Nothing buffered and the stream finished or failed: stop looping
                            // with -1.
                            read = -1L;
                            tryAgain = false;
                        }
                    } finally {
                        if (doReadTimeout) {
                            connection2.readTimeout.exit();
                        }
                    }
                }
            } while (tryAgain);
            if (read != -1L) {
                return read;
            }
            // An error is thrown only once the buffer is empty, since buffered bytes are returned
            // first.
            if (errorException != null) {
                throw errorException;
            }
            return -1L;
        } catch (Throwable undeclared) {
            // Any throwable, checked IOExceptions included, leaves unwrapped through rethrow,
            // because read declares none.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception that the interface method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Timeout timeout() {
        return this.connection.readTimeout;
    }

    @Override
    public final void close() {
        long bytesDiscarded;
        Http2Stream http2Stream = this.connection;
        synchronized (http2Stream) {
            this.closed = true;
            Buffer sourceBuffer2 = this.sourceBuffer;
            bytesDiscarded = sourceBuffer2.size;
            sourceBuffer2.clear();
            ((Object) http2Stream).notifyAll();
            Unit unit = Unit.INSTANCE;
        }
        // Discarded bytes are credited back to the connection after the lock is released.
        if (bytesDiscarded > 0) {
            this.connection.http2Connection.updateConnectionFlowControl(bytesDiscarded);
        }
        this.connection.cancelStreamIfNecessary();
    }
}
