/*
 * Growable byte buffer: ensureCapacity enlarges the backing array, and build returns a copy
 * trimmed to size.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayBuffer extends IntCounter {
    public byte[] buffer;
    public int size;

    @Override // app.core.IntCounter
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override // app.core.IntCounter
    public final void ensureCapacity(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length < i) {
            // The new length is max(request, double the length): length 8 asked for 10 gives 16,
            // and asked for 20 gives 20.
            byte[] copyOf = Arrays.copyOf(bArr, Math.max(i, bArr.length * 2));
            this.buffer = copyOf;
        }
    }

    @Override // app.core.IntCounter
    public final int getSize() {
        return this.size;
    }
}
