/*
 * Wraps a buffered source so the owning ReadState keeps the I/O failure of a failed read;
 * successful reads pass through unchanged.
 */
package app.core;

import java.io.IOException;

public final class SourceReadGuard extends FilterInputStream {
    public final ReadState owner;

    public SourceReadGuard(ReadState owner, BufferedSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            return delegate.read(sink, byteCount);
        } catch (Exception e) {
            // Remember the I/O failure before passing it on.
            if (e instanceof IOException) {
                owner.failure = (IOException) e;
            }
            // Exceptions other than IOException are rethrown without being recorded.
            throw e;
        }
    }
}
