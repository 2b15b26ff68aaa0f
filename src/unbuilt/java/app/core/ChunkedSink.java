/*
 * Writes a request body with HTTP/1.1 chunked transfer encoding onto the connection's buffered
 * sink. Each non-empty write becomes a hexadecimal size line, the bytes and a CRLF, and close
 * emits the zero-length terminating chunk. timeout exposes a ForwardingTimeout over the sink's own
 * timeout; close detaches and clears that timeout, then sets the connection state to 3.
 */
package app.core;

public final class ChunkedSink implements Sink {

    public final Http1Connection connection;
    public final ForwardingTimeout buffer;
    public boolean closed;

    public ChunkedSink(Http1Connection connection) {
        this.connection = connection;
        this.buffer = new ForwardingTimeout(connection.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return buffer;
    }

    @Override
    public synchronized void flush() {
        if (closed) return;
        connection.sink.flush();
    }

    @Override
    public void write(Buffer source, long byteCount) {
        BufferedSink sink = connection.sink;
        if (closed) {
            Preconditions2.throwClosed("closed");
            return;
        }
        // An empty chunk would be read as the body terminator, so zero-byte writes are skipped.
        if (byteCount == 0) return;

        // For example, 26 bytes give the size line "1a" followed by CRLF.
        sink.writeHexadecimal(byteCount);
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void close() {
        if (this.closed) return;
        this.closed = true;

        BufferedSink sink = connection.sink;
        sink.writeUtf8("0\r\n\r\n");

        ForwardingTimeout forwarding = this.buffer;
        Timeout delegate = forwarding.delegate;
        // The forwarder is pointed at Timeout.NONE before the old delegate's deadline and timeout
        // are cleared, so this sink stops imposing them afterwards.
        forwarding.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();

        connection.state = 3;
    }
}
