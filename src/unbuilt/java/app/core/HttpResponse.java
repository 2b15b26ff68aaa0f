/*
 * Holds a received HTTP response: the request that produced it, status, headers, body, timing, and
 * links to prior, network and cache responses. Fields are fixed at construction. newBuilder copies
 * them into a builder for derived responses, and close releases the body.
 */
package app.core;

import java.io.Closeable;

public final class HttpResponse implements Closeable {
    public final HttpBody body;
    public final TlsHandshake handshake;
    public final HttpHeaders headers;
    public final boolean isSuccessful;
    public final String message;
    public final HttpResponse networkResponse;
    public final HttpResponse priorResponse;
    public final HttpProtocol protocol;
    public final long receivedResponseAtMillis;
    public final HttpRequest request;
    public final long sentRequestAtMillis;
    public final HttpExchange exchange;
    public final HttpResponse cacheResponse;
    public final int code;
    public final ResponseTrailers trailers;

    /**
     * The three unnamed responses become priorResponse, networkResponse and cacheResponse in that
     * order; j and j2 are the sent and received times in milliseconds.
     */
    public HttpResponse(HttpRequest request, HttpProtocol protocol, String message, int code, TlsHandshake handshake, HttpHeaders headers, HttpBody body, HttpResponse httpResponse, HttpResponse httpResponse2, HttpResponse httpResponse3, long j, long j2, HttpExchange exchange, ResponseTrailers trailers) {
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.priorResponse = httpResponse;
        this.networkResponse = httpResponse2;
        this.cacheResponse = httpResponse3;
        this.sentRequestAtMillis = j;
        this.receivedResponseAtMillis = j2;
        this.exchange = exchange;
        this.trailers = trailers;
        // True only for codes 200 through 299: 204 gives true, while 199 and 300 give false.
        this.isSuccessful = 200 <= code && code < 300;
    }

    public final HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder(0);
        // These defaults are all overwritten below, so the builder ends up as a full copy of this
        // response.
        builder.code = -1;
        builder.body = HttpBody.EMPTY;
        builder.trailers = ResponseTrailers.NONE;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        builder.headers = HeaderUtils.toBuilder(this.headers);
        builder.body = this.body;
        builder.priorResponse = this.priorResponse;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.trailers = this.trailers;
        return builder;
    }

    @Override
    public final void close() {
        // Closing the response closes its body; a null body would throw NullPointerException.
        this.body.close();
    }

    public final String toString() {
        // Only protocol, code, message and request URL are shown; headers and body are left out.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + "}";
    }
}
