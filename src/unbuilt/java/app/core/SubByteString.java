/*
 * Byte sequence that views a range of a shared array without copying it: offset marks the first
 * byte and length the count. Slicing creates another view of the same array with a shifted offset,
 * so writes to the array show through every view. Comparison reads the arrays directly when both
 * sides are array-backed, and otherwise hands the work to the other sequence.
 */
package app.core;

public final class SubByteString extends ByteSequence {
    public final byte[] bytes;
    public final int length;
    public final int offset;

    public SubByteString(byte[] bytes, int offset, int length) {
        // Checks that offset through offset+length fits in the array before the fields are set.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        // The index is relative to offset and is not checked against length here; callers keep 0
        // <= index < size().
        return this.bytes[this.offset + index];
    }

    @Override
    public final int partialHash(int seed, int count) {
        byte[] bytes = this.bytes;
        return ByteHashing.partialHash(seed, this.offset, count, bytes);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence substring(int start, int end) {
        // The range is checked against this view's length, not the whole array. For example,
        // offset 10 with substring(2, 5) gives a view at offset 12 whose size is the one
        // checkRange returns.
        int size = ByteSequence.checkRange(start, end, this.length);
        if(size == 0) {
            return ByteSequence.EMPTY;
        }
        return new SubByteString(this.bytes, this.offset + start, size);
    }

    @Override
    public final void copyTo(byte[] target, int count) {
        // Copies count bytes starting at the view's offset into the start of target.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final void writeTo(ByteSink sink) {
        sink.write(this.bytes, this.offset, this.length);
    }

    @Override
    public final boolean equalsRange(ByteSequence other) {
        // For sequences other than these two array-backed kinds, the comparison is delegated to
        // the other sequence with this view as its argument.
        boolean isArray = other instanceof ArrayByteSequence;
        if(!isArray && !(other instanceof SubByteString)) {
            return other.equalsRange(this);
        }
        int otherSize = other.size();
        int length = this.length;
        // Only this view's first length bytes are compared, so the other sequence must be at least
        // that long.
        if(length > otherSize) {
            throw new IllegalArgumentException("Length too large: " + length + length);
        }
        if(length <= other.size()) {
            byte[] bytes = this.bytes;
            int offset = this.offset;
            if(isArray) {
                return ByteSequence.rangeEquals(offset, 0, length, bytes, ((ArrayByteSequence)other).bytes);
            }
            if(other instanceof SubByteString) {
                SubByteString sub = (SubByteString) other;
                return ByteSequence.rangeEquals(offset, sub.offset, length, bytes, sub.bytes);
            }
            return other.substring(0, length).equals(this.substring(offset, length + offset));
        }
        ArgumentErrors.fail(StringHelper.concat("Ran off end of other: 0, ", length, ", ", other.size()));
        return false;
    }
}
