/*
 * Adapts either a ByteSink (mode 0) or a FileOutputStream (mode 1) to the OutputStream API, and
 * each method switches on mode to forward to the wrapped target. Each constructor sets the mode
 * that matches its target, so the cast in each branch fits the stored object.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamAdapter extends OutputStream {
    public final Object target;
    public final int mode;

    public OutputStreamAdapter(ByteSink target) {
        super();
        mode = 0;
        this.target = target;
    }

    public OutputStreamAdapter(FileOutputStream stream) {
        super();
        mode = 1;
        this.target = stream;
    }

    // Closing leaves the wrapped target open.
    @Override
    public final void close() {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void flush() throws IOException {
        // Flushing does nothing for a ByteSink and is passed on to the file stream.
        switch (mode) {
            case 0:
                return;
            default:
                ((FileOutputStream) this.target).flush();
                return;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Describes the sink by its own text followed by ".outputStream()".
                return (ByteSink) this.target + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(byte[] bStr, int i, int i2) throws IOException {
        switch (this.mode) {
            case 0:
                // Rejects a null array with NullPointerException, then forwards the range
                // unchanged.
                bStr.getClass();
                ((ByteSink) this.target).write(bStr, i, i2);
                return;
            default:
                bStr.getClass();
                ((FileOutputStream) this.target).write(bStr, i, i2);
                return;
        }
    }

    @Override
    public final void write(int i) throws IOException {
        switch (this.mode) {
            case 0:
                ((ByteSink) this.target).writeByte(i);
                return;
            default:
                ((FileOutputStream) this.target).write(i);
                return;
        }
    }

    @Override
    public void write(byte[] bStr) throws IOException {
        switch (this.mode) {
            case 1:
                bStr.getClass();
                ((FileOutputStream) this.target).write(bStr);
                return;
            // For a ByteSink, OutputStream.write(byte[]) forwards to write(bStr, 0, length), which
            // the override above routes to the sink.
            default:
                super.write(bStr);
                return;
        }
    }
}
