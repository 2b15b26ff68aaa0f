package app.core;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Reads a header block from the wrapped source, following CONTINUATION frames until the
 * END_HEADERS flag is seen.
 */
public final class FrameContinuationSource implements Source {
  /**
   * length, flags and streamId describe the last frame header read. left is the unread payload of
   * that frame, and padding is skipped before the next header.
   */
  public final BufferedSource source;
  public int length;
  public int flags;
  public int streamId;

  public int left;
  public int padding;

  public FrameContinuationSource(BufferedSource source) {
    if (source == null) throw new NullPointerException("source == null");
    this.source = source;
  }

  @Override public long read(Buffer sink, long byteCount) {
    try {
      if (sink == null) throw new NullPointerException("sink == null");
      while (true) {
        // Loops so that zero-length CONTINUATION frames are consumed and the next header read,
        // until payload is available or END_HEADERS ends the block.
        while (left == 0) {
          source.skip(padding);
          padding = 0;
          // END_HEADERS flag
          if ((flags & 4) != 0) return -1;
          // streamId must already hold the stream of the frame being continued; any change throws.
          int previousStreamId = streamId;

          length = left = HexUtil.readMedium(source);
          int type = source.readByte() & 0xff;
          flags = source.readByte() & 0xff;

          if (Http2Reader.logger.isLoggable(Level.FINE)) {
            Http2Reader.logger.fine(Http2.frameLog(true, streamId, length, type, flags));
          }

          // The top bit of the stream id is reserved and masked off.
          streamId = source.readInt() & 0x7fffffff;
          // 9 is the CONTINUATION frame type
          if (type != 9) throw new IOException(type + " != TYPE_CONTINUATION");
          if (streamId != previousStreamId) {
            CrashHandlerTask.throwIOException("TYPE_CONTINUATION streamId changed");
            return 0L;
          }
        }

        // Reads at most 8192 bytes per call, never more than byteCount and never past the current
        // frame's payload.
        long read = source.read(sink, Math.min(byteCount, Math.min(8192L, left)));
        if (read == -1) return -1;
        left -= read;
        return read;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows checked exceptions without declaring them; the overridden method declares none.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override public Timeout timeout() {
    return source.timeout();
  }

  /**
   * Does nothing, so the wrapped source stays open for its owner.
   */
  @Override public void close() {
  }
}
