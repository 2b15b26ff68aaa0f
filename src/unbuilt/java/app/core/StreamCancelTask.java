/*
 * Cancels one HTTP/2 stream as a deferred task: it discards byteCount bytes from the stream's
 * source, sends RST_STREAM with CANCEL for streamId, then drops the stream from the connection's
 * map.
 */
package app.core;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreamCancelTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final StreamSource source;
    public final int byteCount;

    public StreamCancelTask(Http2Connection http2Connection, int streamId, StreamSource streamSource, int byteCount, boolean finished) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.source = streamSource;
        this.byteCount = byteCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        StreamSource streamSource = this.source;
        int byteCount = this.byteCount;
        try {
            streamSource.skip(byteCount);
            http2Connection.frameWriter.rstStream(streamId, ErrorCode.CANCEL);
            // The streams map is changed only while holding the connection's monitor.
            synchronized (http2Connection) {
                http2Connection.streams.remove(Integer.valueOf(streamId));
            }
            return Unit.INSTANCE;
        } catch (IOException ignored) {
            return Unit.INSTANCE;
        }
    }
}
