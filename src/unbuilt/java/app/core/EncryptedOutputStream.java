/*
 * Abstract output stream that passes each written byte range through a cipher before forwarding it
 * to the wrapped Photoindexer. Subclasses build the cipher in initCipher from a PlayerConfig and a
 * char array.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncryptedOutputStream extends OutputStream {

    public final Photoindexer out;

    public final ByteReader cipher;

    public EncryptedOutputStream(Photoindexer out, PlayerConfig playerConfig, char[] cArr) throws IOException {
        this.out = out;
        // initCipher runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on its own class's fields.
        this.cipher = initCipher(playerConfig, cArr);
    }

    // leaves the underlying stream open
    public final void close() {
        this.out.getClass();
    }

    public void closeEntry() throws IOException {
        // Only sets the entry-closed flag on out; nothing is written and the stream stays usable.
        this.out.entryClosed = true;
    }

    public abstract ByteReader initCipher(PlayerConfig playerConfig, char[] cArr) throws IOException;

    /**
     * The single-byte and whole-array writes pass through the three-argument write.
     */
    public void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    public void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    public void write(byte[] bArr, int i, int i2) throws IOException {
        // The cipher step always precedes the write, and both receive the same array, offset and
        // length.
        this.cipher.process(bArr, i, i2);
        this.out.write(bArr, i, i2);
    }
}
