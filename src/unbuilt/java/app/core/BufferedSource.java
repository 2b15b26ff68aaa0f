/*
 * Contract for a buffered byte source that is also an NIO ReadableByteChannel. Callers can request
 * or require buffered bytes, then read primitives, strings, lines, byte strings or option
 * selections. The reading and skipping methods declare EOFException when input runs short; request
 * and exhausted report availability as booleans.
 */
package app.core;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer buffer();

    InputStream inputStream();

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    void require(long byteCount) throws EOFException;

    boolean exhausted();

    int select(Options options);

    void skip(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readUtf8(long byteCount) throws EOFException;

    boolean request(long byteCount);

    byte readByte() throws EOFException;

    String readString(Charset charset);

    long readAll(Buffer buffer);

    PunycodeCoder readByteString(long byteCount) throws EOFException;
}
