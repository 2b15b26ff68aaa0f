/*
 * Deferred task that writes one frame for a stream through the connection's writer, passing true
 * and the increment, then returns Unit. If the write throws IOException, the connection is closed
 * with PROTOCOL_ERROR as both codes, and the exception is passed along.
 */
package app.core;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowUpdateTask implements Function0 {
    public final Http2Connection owner;
    public final int streamId;
    public final int increment;

    public WindowUpdateTask(Http2Connection http2Connection, int i, int i2) {
        this.owner = http2Connection;
        this.streamId = i;
        this.increment = i2;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.owner;
        int i = this.streamId;
        int i2 = this.increment;
        try {
            // lets the IOException below be caught when the call does not declare it
            if (false) {
                throw (IOException) null;
            }
            http2Connection.writer.writeFrame(i, true, i2);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
