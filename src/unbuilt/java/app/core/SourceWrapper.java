/*
 * Implements Source in two modes chosen by the constructor and recorded in kind. Kind 1 reads from
 * an InputStream into a segment buffer after checking a Timeout. Kind 0 wraps another
 * SourceWrapper and brackets each read and close with an async timeout's enter and exit. primary
 * and secondary hold the two objects of the mode, so every method switches on kind before casting
 * them. Checked exceptions raised inside are rethrown unchanged through sneakyThrow.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * A source that either reads from an input stream or wraps another source in an async timeout.
 */
public final class SourceWrapper implements Source {
  /**
   * 0 means the async-timeout wrapper and 1 the stream reader. The switches treat any value other
   * than 0 as the stream mode.
   */
  public final int kind;
  public final Object primary;
  public final Object secondary;

  @Override
  public void close() {
    try {
      switch (this.kind) {
        default: {
          ((InputStream) this.primary).close();
          return;
        }
        case 0: {
          SocketTimeout asyncTimeout = (SocketTimeout) this.primary;
          SourceWrapper wrapped = (SourceWrapper) this.secondary;
          // The value returned by exit decides whether a failure or a normal finish is reported as
          // a timeout.
          asyncTimeout.enter();
          try {
            try {
              // Lets the IOException handler compile; the call may throw it undeclared.
              if (false) {
                throw (IOException) null;
              }
              wrapped.close();
              Unit u = Unit.INSTANCE;
            } catch (IOException e) {
              // When exit reports that the timeout fired, the I/O error is replaced by a timeout
              // exception built from it; otherwise the original is rethrown.
              throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
            }
          } catch (Throwable t) {
            asyncTimeout.exit();
            throw t;
          }
          // Even after a successful close, a fired timeout turns the result into a timeout
          // exception.
          if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null);
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Timeout timeout() {
    switch (this.kind) {
      default: {
        // Stream mode returns the Timeout it was given; async mode returns the SocketTimeout
        // itself.
        return (Timeout) this.secondary;
      }
      case 0:
    }
    return (SocketTimeout) this.primary;
  }

  @Override
  public long read(Buffer buffer, long byteCount) {
    try {
      switch (this.kind) {
        default: {
          try {
            ((Timeout) this.secondary).throwIfReached();
            // Gets a tail segment with room for at least one byte.
            Segment tail = buffer.writableSegment(1);
            // Caps the copy at the free space in the tail's 8192-byte array. With a limit of 8000
            // and a byteCount of 1000, only 192 bytes are requested.
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesRead = ((InputStream) this.primary).read(tail.data, tail.limit, maxToCopy);
            // At end of stream, an empty tail is unlinked from the buffer and recycled, so no
            // empty segment stays behind.
            if (bytesRead == -1) {
              if (tail.pos == tail.limit) {
                buffer.head = tail.pop();
                SegmentPool.recycle(tail);
              }
              return -1L;
            } else {
              // Advances both the segment limit and the buffer size, so they stay consistent.
              tail.limit += bytesRead;
              buffer.size += bytesRead;
              return bytesRead;
            }
          } catch (AssertionError e) {
            Logger logger = IoLogging.LOGGER;
            if (e.getCause() != null) {
              String message = e.getMessage();
              // An AssertionError that has a cause and a non-null message is rethrown as an
              // IOException when StringsKt.y accepts the message with the getsockname failed text.
              // Otherwise the error propagates as it is.
              if (message != null ? StringsKt.y(message, "getsockname failed", false) : false) {
                throw new IOException(e);
              }
            }
            throw e;
          }
        }
        case 0: {
          SocketTimeout asyncTimeout = (SocketTimeout) this.primary;
          SourceWrapper wrapped = (SourceWrapper) this.secondary;
          asyncTimeout.enter();
          long bytesRead;
          try {
            try {
              // Lets the IOException handler compile; the call may throw it undeclared.
              if (false) {
                throw (IOException) null;
              }
              bytesRead = wrapped.read(buffer, byteCount);
            } catch (IOException e) {
              throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
            }
          } catch (Throwable t) {
            asyncTimeout.exit();
            throw t;
          }
          // Even after a successful read, a fired timeout turns the result into a timeout
          // exception.
          if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null);
          }
          return bytesRead;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    switch (this.kind) {
      default: {
        // Stream mode prints source(...) around the stream; async mode prints
        // AsyncTimeout.source(...) around the wrapped source.
        return "source(" + ((InputStream) this.primary) + ")";
      }
      case 0:
    }
    return "AsyncTimeout.source(" + (SourceWrapper) this.secondary + ")";
  }

  /**
   * Async mode: primary is the timeout and secondary is the wrapped source.
   */
  public SourceWrapper(SocketTimeout asyncTimeout, SourceWrapper source) {
    this.kind = 0;
    this.primary = asyncTimeout;
    this.secondary = source;
  }

  /**
   * Stream mode: primary is the stream and secondary is the timeout checked before each read.
   */
  public SourceWrapper(InputStream inputStream, Timeout timeout) {
    this.kind = 1;
    this.primary = inputStream;
    this.secondary = timeout;
  }

  // Rethrows checked exceptions that the overridden methods do not declare.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
