/*
 * Growable byte buffer. setCount ensures capacity, arrayPos counts the bytes in use, and getItem
 * copies just that used prefix into a new ByteArrayValue.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayOutput extends IntCounter {
    public byte[] array;
    public int arrayPos;

    public final Object getItem() {
        return new ByteArrayValue(Arrays.copyOf(this.array, this.arrayPos));
    }

    public final void setCount(int i) {
        byte[] bArr = this.array;
        // The buffer grows to double its length, or straight to the requested size if that is
        // larger. For example, length 8 with a request of 20 gives 20, and a request of 12 gives
        // 16.
        if (bArr.length < i) {
            int length = bArr.length * 2;
            if (i >= length) {
                length = i;
            }
            this.array = Arrays.copyOf(this.array, length);
        }
    }

    public final int getCount() {
        return this.arrayPos;
    }
}
