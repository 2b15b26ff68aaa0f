/*
 * Adapts a source to InputStream in two ways. With kind 0 the source is a Buffer, and reads come
 * straight from memory. With any other kind it is a RealBufferedSource: reads refill its buffer
 * from the underlying source up to 8192 bytes at a time, and each call reports "closed" once the
 * source is closed. Only kind 1 has the segment-copying transferTo, and every other kind uses the
 * InputStream default.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {

    public final int kind;
    public final BufferedSource source;

    public SourceInputStream(BufferedSource source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final int available() {
        int i = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (i) {
            case 0:
                // The long size is clamped to int range, so a 3 GiB buffer reports 2147483647.
                return (int) Math.min(((Buffer) bufferedSource).size, 2147483647L);
            default:
                RealBufferedSource realBufferedSource = (RealBufferedSource) bufferedSource;
                // Counts only bytes already buffered, without reading from the underlying source.
                if (!realBufferedSource.closed) {
                    return (int) Math.min(realBufferedSource.buffer.size, 2147483647L);
                }
                // After close this reports "closed", and 0 is returned only if that call returns.
                CrashHandlerTask.throwIOException("closed");
                return 0;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                // Closing a kind-0 stream does nothing, so the buffer stays readable.
                break;
            default:
                ((RealBufferedSource) this.source).close();
                break;
        }
    }

    @Override
    public final int read() {
        int i = this.kind;
        int result = -1;
        BufferedSource okio = this.source;
        switch (i) {
            case 0:
                Buffer bufferVar = (Buffer) okio;
                // Masking with 255 maps a signed byte into 0..255 so that -1 can only mean end of
                // stream. Example: byte -1 is returned as 255.
                return bufferVar.size > 0 ? bufferVar.readByte() & 255 : result;
            default:
                RealBufferedSource source = (RealBufferedSource) okio;
                Buffer bufferVar2 = source.buffer;
                if (!source.closed) {
                    // The buffer is refilled only when empty, and a -1 from the underlying source
                    // ends the stream.
                    if (bufferVar2.size != 0 || source.source.read(bufferVar2, 8192L) != -1) {
                        result = bufferVar2.readByte() & 255;
                    }
                } else {
                    CrashHandlerTask.throwIOException("closed");
                    result = 0;
                }
                return result;
        }
    }

    @Override  // java.io.InputStream
    public final int read(byte[] b, int off, int len) {
        int result;
        int i = this.kind;
        BufferedSource okio = this.source;
        switch (i) {
            case 0:
                result = ((Buffer) okio).read(b, off, len);
                break;
            default:
                RealBufferedSource source = (RealBufferedSource) okio;
                Buffer bufferVar = source.buffer;
                if (!source.closed) {
                    // Rejects a bad array range before anything is read.
                    CoroutineUtils.checkOffsetAndCount((long) b.length, (long) off, (long) len);
                    if (bufferVar.size != 0 || source.source.read(bufferVar, 8192L) != -1) {
                        // Returns only what is buffered, so the count can be smaller than len.
                        result = bufferVar.read(b, off, len);
                        break;
                    } else {
                        result = -1;
                        break;
                    }
                } else {
                    CrashHandlerTask.throwIOException("closed");
                    return 0;
                }
        }
        return result;
    }

    @Override
    public final String toString() {
        int i = this.kind;
        BufferedSource bufferedSource = this.source;
        switch (i) {
            case 0:
                return ((Buffer) bufferedSource) + ".inputStream()";
            default:
                return ((RealBufferedSource) bufferedSource) + ".inputStream()";
        }
    }

    @Override  // java.io.InputStream
    public long transferTo(OutputStream out) throws IOException {
        switch (this.kind) {
            case 1:
                RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                Buffer bufferVar = realBufferedSource.buffer;
                long total = 0L;
                if (!realBufferedSource.closed) {
                    // Each pass refills the empty buffer and then drains all of it to out. total
                    // sums the bytes written.
                    while (bufferVar.size != 0 || realBufferedSource.source.read(bufferVar, 8192L) != -1) {
                        long j = bufferVar.size;
                        total += j;
                        CoroutineUtils.checkOffsetAndCount(j, 0, j);
                        Segment okioSegment = bufferVar.head;
                        while (j > 0) {
                            // Writes at most the current segment's unread bytes. Example: with j =
                            // 10000 and a segment holding 8192 bytes, 8192 are written here and
                            // 1808 come from the next segment.
                            int min = (int) Math.min(j, (long) (okioSegment.limit - okioSegment.pos));
                            out.write(okioSegment.data, okioSegment.pos, min);
                            okioSegment.pos += min;
                            bufferVar.size -= (long) min;
                            j -= (long) min;
                            if (okioSegment.pos == okioSegment.limit) {
                                Segment next = okioSegment.pop();
                                // head is moved to the next segment before the drained one goes
                                // back to the pool, so the buffer never points at a recycled
                                // segment.
                                bufferVar.head = next;
                                SegmentPool.recycle(okioSegment);
                                okioSegment = next;
                            }
                        }
                    }
                    return total;
                }
                CrashHandlerTask.throwIOException("closed");
                return total;
            default:
                // Kinds other than 1 copy through the inherited loop over read.
                return super.transferTo(out);
        }
    }
}
