/*
 * Static helpers for bit-level encoding and for small string and array tasks. closeFinally closes
 * a resource while keeping the first exception, using sneakyThrow to rethrow. drawCenterPattern,
 * appendCheckWords and splitIntoWords work on BitGrid and BitBuffer bit sequences. interleave,
 * clearRange and arrayToString handle strings and object arrays. The methods share no state.
 */
package app.core;

import java.io.Closeable;

public abstract class CodecUtils {
    public static final int[] EMPTY_INT_ARRAY = {};

    // Closes the resource; a failure while closing is attached to the pending exception, if any.
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no pending exception, a failure in close() reaches the outer catch and is
                // rethrown unchanged.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeError) {
                    // The pending exception stays the primary one; the close error is only
                    // recorded on it, and the method returns normally, leaving cause to the
                    // caller.
                    ThrowableUtils.addSuppressed(cause, closeError);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception from close() escape a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Draws concentric square rings around the center, then the orientation marks at the corners.
    public static void drawCenterPattern(BitGrid grid, int center, int size) {
        // offset steps by 2, so rings are drawn at distances 0, 2, 4 and so on, with unset rings
        // between them. Size 5 draws rings at 0, 2 and 4.
        for (int offset = 0; offset < size; offset += 2) {
            int low = center - offset;
            int pos = low;
            while (true) {
                int high = center + offset;
                // Each pass sets one cell on each of the four sides, so pos running from low to
                // high traces the whole ring.
                if (pos > high) {
                    break;
                }
                grid.set(pos, low);
                grid.set(pos, high);
                grid.set(low, pos);
                grid.set(high, pos);
                pos++;
            }
        }
        // The marks sit at distance size from the center: with center 10 and size 5, they use
        // coordinates 5, 6, 15 and 14.
        int corner = center - size;
        grid.set(corner, corner);
        int next = corner + 1;
        grid.set(next, corner);
        grid.set(corner, next);
        int far = center + size;
        grid.set(far, corner);
        grid.set(far, next);
        grid.set(far, far - 1);
    }

    public static BitBuffer appendCheckWords(BitBuffer data, int totalBits, int wordSize) {
        // Only whole data words count, so trailing bits beyond a multiple of wordSize are ignored.
        int dataWords = data.size / wordSize;
        WordField field;
        // Word sizes 4, 6, 8, 10 and 12 each map to a field; any other size goes to
        // Preconditions2.throwIllegalArgument.
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize != 8) {
                    if (wordSize != 10) {
                        if (wordSize != 12) {
                            Preconditions2.throwIllegalArgument("Unsupported word size ".concat(String.valueOf(wordSize)));
                            return null;
                        }
                        field = WordField.FIELD_12;
                    } else {
                        field = WordField.FIELD_10;
                    }
                } else {
                    field = WordField.FIELD_8;
                }
            } else {
                field = WordField.FIELD_6;
            }
        } else {
            field = WordField.FIELD_4;
        }
        CheckWordEncoder encoder = new CheckWordEncoder(field);
        // Example: totalBits 100 and wordSize 6 give 16 words and 4 padding bits. With 60 data
        // bits there are 10 data words, so encode receives 6 as the count of slots after the data.
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];
        int wordCount = data.size / wordSize;
        int index = 0;
        for (int word = 0; word < wordCount; word++) {
            int value = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                // Bits are packed most significant first, so bits 1, 0, 1, 1 with wordSize 4 give
                // 8 + 2 + 1 = 11.
                value |= data.get(word * wordSize + bit) ? 1 << wordSize - bit - 1 : 0;
            }
            words[word] = value;
        }
        encoder.encode(words, totalWords - dataWords);
        int padding = totalBits % wordSize;
        BitBuffer result = new BitBuffer();
        // Padding zeros go first so the output fills totalBits exactly: 4 zero bits plus 16
        // six-bit words make 100.
        result.appendBits(0, padding);
        for (; index < totalWords; index++) {
            result.appendBits(words[index], wordSize);
        }
        return result;
    }

    public static String interleave(String first, String second) {
        int difference = first.length() - second.length();
        // first must be as long as second or exactly one character longer. Characters alternate
        // starting with first, so "ace" and "bd" give "abcde".
        if (difference >= 0 && difference <= 1) {
            int length = first.length();
            int capacity = second.length() + length;
            StringBuilder builder = new StringBuilder(capacity);
            for (int i = 0; i < first.length(); i++) {
                builder.append(first.charAt(i));
                // When first is one character longer, its last character has no partner and is
                // appended alone.
                if (second.length() > i) {
                    builder.append(second.charAt(i));
                }
            }
            return builder.toString();
        }
        Preconditions2.throwIllegalArgument("Invalid input received");
        return null;
    }

    public static final void clearRange(int from, int to, Object[] array) {
        // Nulls the slots from the start index (inclusive) to the end index (exclusive); when from
        // >= to, nothing changes.
        for (; from < to; from++) {
            array[from] = null;
        }
    }

    // Words whose inner bits are all equal get a stuffed bit, and the last input bit is read again.
    public static BitBuffer splitIntoWords(BitBuffer bits, int wordSize) {
        BitBuffer out = new BitBuffer();
        int size = bits.size;
        // mask covers every bit except the lowest: wordSize 6 gives 0b111110, which is 62.
        int mask = (1 << wordSize) - 2;
        for (int start = 0; start < size; start += wordSize) {
            int word = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int position = start + bit;
                // Positions past the end read as 1, so the last word is padded with ones.
                if (position >= size || bits.get(position)) {
                    word |= 1 << wordSize - 1 - bit;
                }
            }
            int masked = word & mask;
            // With wordSize 4, input bits 1,1,1,x emit 1110, and x starts the next word. Input
            // 1,0,1,x emits 101x unchanged, and 0,0,0,x emits 0001 with x reread.
            if (masked == mask) {
                out.appendBits(masked, wordSize);
            } else {
                if (masked != 0) {
                    out.appendBits(word, wordSize);
                    continue;
                }
                out.appendBits(word | 1, wordSize);
            }
            start--;
        }
        return out;
    }

    public static final String arrayToString(Object[] array, int offset, int length, BaseCollection self) {
        // The capacity assumes about 3 characters per element plus the brackets; the builder grows
        // if that is exceeded.
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            // This is a reference comparison, so an array that holds its own collection prints a
            // placeholder instead of recursing into toString.
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
