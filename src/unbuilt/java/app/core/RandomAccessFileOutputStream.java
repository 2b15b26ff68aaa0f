/*
 * OutputStream that forwards bytes to a FileSink and tracks how many bytes it has written. Its
 * position comes from the file pointer while a file is attached, and from the running count
 * otherwise.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class RandomAccessFileOutputStream extends OutputStream implements PositionedOutput {
    /**
     * May be null; getPosition and isOpen allow this, but close and write then throw
     * NullPointerException.
     */
    public FileSink file;
    /**
     * Increased only after a successful write, by the number of bytes written.
     */
    public long position;

    @Override
    public final int length() {
        if (isOpen()) {
            // Reports the sink's splitCounter only while open; otherwise the length is 0.
            return this.file.splitCounter;
        }
        return 0;
    }

    @Override
    public final void close() throws IOException {
        this.file.close();
    }

    @Override
    public final long getPosition() throws IOException {
        FileSink fileSink = this.file;
        if (fileSink != null) {
            return fileSink.randomAccessFile.getFilePointer();
        }
        return this.position;
    }

    public final boolean isOpen() {
        FileSink fileSink = this.file;
        // Open means a sink is attached and its splitLength is not -1.
        return fileSink != null && fileSink.splitLength != -1L;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.file.write(buffer, offset, length);
        // Added after the sink write returns, so a write that throws leaves the position
        // unchanged.
        this.position += (long) length;
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public final void write(int value) throws IOException {
        // Only the low 8 bits of value are written; for example, 0x1FF writes the byte 0xFF.
        write(new byte[]{(byte) value}, 0, 1);
    }
}
