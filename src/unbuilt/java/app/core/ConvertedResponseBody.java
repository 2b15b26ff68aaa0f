/*
 * Response body that reports only a content type and a length, both fixed at construction. Reading
 * its source always throws IllegalStateException, so callers can inspect its metadata but never
 * its bytes.
 */
package app.core;

public final class ConvertedResponseBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;

    public ConvertedResponseBody(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType getContentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource getSource() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
