/*
 * Reads an HTTP/1.1 chunked transfer-encoded body from the connection's source. Each chunk begins
 * with a hexadecimal size line, and read hands out at most that many bytes before parsing the next
 * size. A zero size ends the body: hasMoreChunks becomes false and the trailers go to endOfInput.
 * close drains what remains when it can and otherwise cancels the stream.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.text.StringsKt;

public final class ChunkedSource extends AbstractSource {

    /**
     * Sentinel meaning no size line has been read yet, so there is no previous chunk's line ending
     * to skip.
     */
    private static final int NO_CHUNK_YET = -1;
    public final Connection connection2;
    /**
     * Bytes left in the current chunk; 0 means the chunk is used up and the next size line must be
     * read.
     */
    public long bytesInChunk = NO_CHUNK_YET;
    public boolean hasMoreChunks = true;

    public ChunkedSource(Connection connection, Timeout timeout) {
        super(connection, timeout);
        timeout.getClass();
        this.connection2 = connection;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        sink.getClass();
        if (closed) {
            Preconditions2.fail("closed");
            return 0L;
        }

        if (!hasMoreChunks) {
            return -1L;
        }
        if (bytesInChunk == 0L || bytesInChunk == NO_CHUNK_YET) {
            readChunkSize();
            if (!hasMoreChunks) {
                return -1L;
            }
        }

        // Reads at most 8192 bytes of the current chunk at a time, and never more than byteCount.
        long read = super.read(sink, Math.min(byteCount, Math.min(8192L, bytesInChunk)));
        // The source ended inside a chunk, so the body is truncated. The stream is cancelled and
        // input is ended with an error before the exception is thrown.
        if (read == -1L) {
            connection2.stream.cancel();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            endOfInput(Connection.ERROR);
            throw e;
        }
        // Example, if the source supplies every requested byte: a 10000-byte chunk read with
        // byteCount 16384 returns 8192 and then 1808. After that bytesInChunk is 0, and the next
        // call reads a new size line.
        bytesInChunk -= read;
        return read;
    }

    private void readChunkSize() throws IOException {
        // Read the suffix of the previous chunk.
        if (bytesInChunk != NO_CHUNK_YET) {
            connection2.source.readUtf8Line();
        }
        try {
            String line = connection2.source.readUtf8Line();
            int end = 0;
            // Only the leading hex digits form the size, and the rest of the line is checked as
            // extensions. For "1a;name=x" the size is 26 and ";name=x" is checked.
            while (end < line.length() && isHexDigit(line.charAt(end))) {
                end++;
            }
            // An empty digit run, such as a line starting with ";", or a value beyond
            // Long.MAX_VALUE makes parseLong throw NumberFormatException. That exception is
            // rethrown as ProtocolException.
            bytesInChunk = Long.parseLong(line.substring(0, end), 16);
            String extensions = StringsKt.T(line.substring(end)).toString();
            if (bytesInChunk < 0 || (!extensions.isEmpty() && !kotlin.text.c.n(extensions, ";", false))) {
                throw new ProtocolException("expected chunk size and optional extensions"
                        + " but was \"" + bytesInChunk + extensions + "\"");
            }
        } catch (NumberFormatException e) {
            throw new ProtocolException(e.getMessage());
        }

        // Trailers are passed on only after the terminating zero-size chunk.
        if (bytesInChunk == 0L) {
            hasMoreChunks = false;
            endOfInput(connection2.exchange.trailers());
        }
    }

    private static boolean isHexDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    @Override
    public void close() {
        if (closed) return;
        // Only a body not yet fully read needs draining. discard is called with 100, and a false
        // result or an IOException leads to cancelling the stream and ending input with an error.
        if (hasMoreChunks) {
            boolean discarded = false;
            try {
                discarded = Defaults5.discard(this, 100);
            } catch (IOException e) {
                // A failure while draining counts as not discarded.
            }
            if (!discarded) {
                connection2.stream.cancel();
                endOfInput(Connection.ERROR);
            }
        }
        // closed is set on every path, so a second close returns at once.
        closed = true;
    }
}
