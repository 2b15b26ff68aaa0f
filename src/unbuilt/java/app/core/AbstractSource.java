/*
 * A base Source that reads from the codec's underlying source and finishes off the body when input
 * ends. The codec source's timeout is wrapped in a ForwardingTimeout so that endOfInput can detach
 * it. endOfInput moves the codec's shared state from 5 to 6 and passes a non-empty header buffer
 * to the client's cookie jar with the upstream URL. read forwards to the codec source; on an
 * IOException it marks the carrier failed and ends input before rethrowing.
 */
package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class AbstractSource implements Source {
    public final RequestUrl upstream;
    public boolean closed;
    public final Http1Codec connection;
    public final ForwardingTimeout timeout;

    public AbstractSource(Http1Codec connection, RequestUrl upstream) {
        this.connection = connection;
        this.upstream = upstream;
        this.timeout = new ForwardingTimeout(connection.source.timeout());
    }

    public final void endOfInput(@NonNull Headers buffer) {
        Http1Codec connection = this.connection;
        int i = connection.state;
        // At state 6 nothing happens, so repeated calls are harmless. Any state other than 5 or 6
        // goes to Preconditions2.illegalState instead.
        if (i != 6) {
            if (i != 5) {
                Preconditions2.illegalState(connection.state, "state: ");
                return;
            }
            ForwardingTimeout forwardingTimeout = this.timeout;
            Timeout timeout = forwardingTimeout.delegate;
            // Once the delegate is swapped to Timeout.NONE, timeout calls made through this source
            // no longer reach the codec's source, whose own deadline and timeout are cleared next.
            forwardingTimeout.delegate = Timeout.NONE;
            timeout.clearDeadline();
            timeout.clearTimeout();
            connection.state = 6;
            if (buffer.size() > 0) {
                HttpClient client = connection.client;
                if (client != null) {
                    CookieJar cookieJar = client.cookieJar;
                    if (cookieJar != null) {
                        HeaderUtils.receiveHeaders(cookieJar, this.upstream, buffer);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) {
        Http1Codec connection = this.connection;
        try {
            return connection.source.read(sink, byteCount);
        } catch (Exception e) {
            // The upstream source may throw IOException without declaring it.
            if (e instanceof IOException) {
                connection.carrier.markFailed();
                endOfInput(Http1Codec.EMPTY_HEADERS);
            }
            throw e;
        }
    }
}
