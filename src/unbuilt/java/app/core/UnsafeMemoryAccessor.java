/*
 * Memory accessor built on sun.misc.Unsafe. In every method, the variant 0 branch and the default
 * branch are identical, so the variant never changes behavior. Doubles and floats are stored and
 * read as raw bit patterns through putLong/putInt and getLong/getInt. Bytes and booleans go
 * through the UnsafeUtils endian-specific helpers, and booleans are read by extracting one byte
 * from an aligned 4-byte word.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public final int variant;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.variant = i;
    }

    @Override
    public final void putByteVolatile(Object target, long offset, byte value) {
        int v = variant;
        switch (v) {
            case 0:
                // The byte write is routed by the platform byte order that UnsafeUtils reports.
                if (UnsafeUtils.bigEndian) {
                    UnsafeUtils.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeUtils.putByteLittleEndian(target, offset, value);
                }
                return;
            default:
                if (UnsafeUtils.bigEndian) {
                    UnsafeUtils.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeUtils.putByteLittleEndian(target, offset, value);
                }
                return;
        }
    }

    @Override
    public final void putDoubleVolatile(Object target, long offset, double value) {
        int v = variant;
        switch (v) {
            case 0:
                // Example: 1.0 is stored as the bits 0x3FF0000000000000. doubleToLongBits
                // collapses every NaN to a single canonical bit pattern.
                unsafe.putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                unsafe.putLong(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public final double getDoubleVolatile(long offset, Object target) {
        int v = variant;
        switch (v) {
            case 0:
                // The stored long is reinterpreted bit for bit, which reverses the write in
                // putDoubleVolatile.
                return Double.longBitsToDouble(unsafe.getLong(target, offset));
            default:
                return Double.longBitsToDouble(unsafe.getLong(target, offset));
        }
    }

    @Override
    public final void putFloatVolatile(Object target, long offset, float value) {
        int v = variant;
        switch (v) {
            case 0:
                // Example: 1.0f is stored as the int bits 0x3F800000.
                unsafe.putInt(target, offset, Float.floatToIntBits(value));
                return;
            default:
                unsafe.putInt(target, offset, Float.floatToIntBits(value));
                return;
        }
    }

    @Override
    public final void putBooleanVolatile(Object target, long offset, boolean value) {
        int v = variant;
        switch (v) {
            case 0:
                if (UnsafeUtils.bigEndian) {
                    // true is written as byte 1 and false as byte 0.
                    UnsafeUtils.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    UnsafeUtils.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
            default:
                if (UnsafeUtils.bigEndian) {
                    UnsafeUtils.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    UnsafeUtils.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
        }
    }

    @Override
    public final float getFloatVolatile(long offset, Object target) {
        int v = variant;
        switch (v) {
            case 0:
                // The stored int is reinterpreted bit for bit, which reverses the write in
                // putFloatVolatile.
                return Float.intBitsToFloat(unsafe.getInt(target, offset));
            default:
                return Float.intBitsToFloat(unsafe.getInt(target, offset));
        }
    }

    @Override
    public final boolean getBooleanVolatile(long offset, Object target) {
        int v = variant;
        switch (v) {
            case 0:
                if (UnsafeUtils.bigEndian) {
                    // offset & -4 rounds down to the enclosing 4-byte word. In big-endian order
                    // the shift is (3 - offset % 4) * 8, so for offset 13 the word at 12 is
                    // shifted right by 16.
                    return (byte) ((UnsafeUtils.getWord(offset & (-4), target) >>> ((int) (((~offset) & 3) << 3))) & 255) != 0;
                }
                // In little-endian order the shift is (offset % 4) * 8, so for offset 13 it is 8.
                // Any nonzero byte reads as true.
                return (byte) ((UnsafeUtils.getWord(offset & (-4), target) >>> ((int) ((offset & 3) << 3))) & 255) != 0;
            default:
                if (UnsafeUtils.bigEndian) {
                    return (byte) ((UnsafeUtils.getWord(offset & (-4), target) >>> ((int) (((~offset) & 3) << 3))) & 255) != 0;
                }
                return (byte) ((UnsafeUtils.getWord(offset & (-4), target) >>> ((int) ((offset & 3) << 3))) & 255) != 0;
        }
    }
}
