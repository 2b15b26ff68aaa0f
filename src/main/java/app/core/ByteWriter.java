/*
 * Holds a byte array and a write position, starting either fresh at zero or at a given offset.
 */
package app.core;

public final class ByteWriter {
    public final byte[] data;
    public int position;

    public ByteWriter(int i) {
        this.data = new byte[i];
        this.position = 0;
    }

    public ByteWriter(byte[] bArr, int i) {
        this.data = bArr;
        this.position = i;
    }
}
