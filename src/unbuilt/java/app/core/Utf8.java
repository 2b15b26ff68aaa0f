/*
 * UTF-8 helpers for Java strings and byte arrays. encodedLength counts the bytes a string needs,
 * and encode writes those bytes into a bounded region of an array. isValidUtf8 checks a byte slice
 * and hands a multi-byte sequence cut off by the slice end to incompleteCodePoint. Each scan
 * handles a leading ASCII run in a simple loop before the general per-character path, and unpaired
 * surrogates raise UnpairedSurrogateException in both counting and encoding.
 */
package app.core;

/** UTF-8 length, encoding and validation helpers. */
public abstract class Utf8 {

    public static final Utf8Processor INSTANCE;

    static {
        if (UnsafeAccess.available) {
            boolean onAndroid = UnsafeAccess.onAndroid;
        }

        INSTANCE = new Utf8Processor();
    }

    /** Returns the UTF-8 encoded size of the given {@link String}. */
    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int utf8Length;
        int i;
        // utf8Length starts at the char count, and each non-ASCII char then adds its extra bytes.
        // This first loop only walks the ASCII prefix, where (127 - c) >>> 31 is always 0.
        for (utf8Length = utf16Length, i = 0; i < utf16Length; ++i) {
            final char c = sequence.charAt(i);
            if (c >= 0x80) {
                break;
            }
            utf8Length += (127 - c) >>> 31;
        }

        while (i < utf16Length) {
            final char c = sequence.charAt(i);
            if (c < 0x800) {
                // (127 - c) >>> 31 is 1 exactly when c is above 127, so each char from 0x80 to
                // 0x7FF adds one byte; for example, 'é' (0xE9) counts as 2 in total.
                utf8Length += (127 - c) >>> 31;
                i++;
                continue;
            }

            int arrayLength = sequence.length();
            for (; i < arrayLength; i++) {
                final char c2 = sequence.charAt(i);
                if (c2 < 0x800) {
                    utf8Length += (127 - c2) >>> 31;
                } else {
                    // A char from 0x800 upward adds two bytes, for three in total. For a surrogate
                    // pair, only the high half passes here and adds 2, and i then skips the low
                    // half. With each half's base count of 1, the pair totals 4 bytes.
                    utf8Length += 2;
                    if ('\ud800' <= c2 && c2 <= '\udfff') {
                        // A lone surrogate gives codePointAt a result below 0x10000, so it is
                        // rejected with its index.
                        if (Character.codePointAt(sequence, i) < 0x10000) {
                            throw new UnpairedSurrogateException(i, arrayLength);
                        }
                        i++;
                    }
                }
            }
            break;
        }

        // A total below the char count can only mean the int sum wrapped past Integer.MAX_VALUE,
        // so the message adds 2^32 to show the true size.
        if (utf8Length >= utf16Length) {

            return utf8Length;
        }

        Preconditions2.illegalArgument(Formatter.join(
                (long) utf8Length + (1L << 32), "UTF-8 length does not fit in int: "));
        return 0;
    }

    /**
     * Writes {@code in} as UTF-8 into {@code out}, starting at {@code offset} and using at most
     * {@code length} bytes.
     *
     * @return the new offset.
     */
    public static int encode(
            String in, byte[] out, int offset, int length) {
        INSTANCE.getClass();

        int i = 0;
        final int inLength = in.length();
        final int outLength = offset + length;
        // The fast loop copies ASCII while input and room both remain. It stops at the first
        // non-ASCII char or when the region is full.
        while (i < inLength) {
            if (i + offset < outLength) {
                final char c = in.charAt(i);
                if (c >= 0x80) {
                    break;
                }
                out[i + offset] = (byte) c;
            } else {
                break;
            }
            i++;
        }

        // Every char was ASCII and fit, so the new offset is offset plus the char count.
        if (i == inLength) {

            return offset + inLength;
        }
        int j = offset + i;
        for (; i < inLength; i++) {
            final char c = in.charAt(i);
            // Each char takes the first form that applies and fits before outLength. That is 1
            // byte below 0x80, 2 below 0x800, 3 for a non-surrogate, and 4 for a surrogate pair.
            if (c < 0x80 && j < outLength) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= outLength - 2) {
                // (0xf << 6) is 0x3C0, whose low byte 0xC0 is the two-byte lead. For example, 'é'
                // (0xE9) becomes 0xC3 0xA9.
                out[j++] = (byte) ((0xf << 6) | (c >>> 6));
                out[j++] = (byte) ((c & 0x3f) | 0x80);
            } else if ((c < '\ud800' || '\udfff' < c) && j <= outLength - 3) {
                // (0xf << 5) is 0x1E0, which leaves the lead 0xE0 after the cast. For example, '€'
                // (0x20AC) becomes 0xE2 0x82 0xAC.
                out[j++] = (byte) ((0xf << 5) | (c >>> 12));
                out[j++] = (byte) (((c >>> 6) & 0x3f) | 0x80);
                out[j++] = (byte) ((c & 0x3f) | 0x80);
            } else if (j <= outLength - 4) {
                if (i + 1 != inLength) {
                    final char cLow = in.charAt(++i);
                    if (Character.isSurrogatePair(c, cLow)) {

                        final int codePoint = Character.toCodePoint(c, cLow);
                        // (0xf << 4) is 0xF0, the four-byte lead. For example, U+1F600 becomes
                        // 0xF0 0x9F 0x98 0x80.
                        out[j++] = (byte) ((0xf << 4) | (codePoint >>> 18));
                        out[j++] = (byte) (((codePoint >>> 12) & 0x3f) | 0x80);
                        out[j++] = (byte) (((codePoint >>> 6) & 0x3f) | 0x80);
                        out[j++] = (byte) ((codePoint & 0x3f) | 0x80);
                        continue;
                    }
                }

                // A surrogate with no valid partner, whether it is last in the string or followed
                // by the wrong char, is unpaired. --i undoes the look-ahead so that the reported
                // index is the surrogate's own.
                throw new UnpairedSurrogateException(--i, inLength);
            } else {

                // When room runs out, an unpaired surrogate is still reported as such. Only a
                // valid char that does not fit raises ArrayIndexOutOfBoundsException.
                if ('\ud800' <= c && c <= '\udfff'
                        && (i + 1 == in.length() || !Character.isSurrogatePair(c,
                        in.charAt(i + 1)))) {
                    throw new UnpairedSurrogateException(i, inLength);
                }

                throw new ArrayIndexOutOfBoundsException(
                        ("Failed writing " + c + " at index " + j));
            }
        }

        return j;
    }

    /**
     * Checks the incomplete sequence that starts with {@code bytes[index - 1]} and ends before
     * {@code limit}.
     *
     * @param bytes the bytes to be analyzed.
     * @param index the index after the leading byte (inclusive).
     * @param limit the end index (exclusive).
     * @return {@code -1} if the sequence is malformed, otherwise the remaining bytes packed into
     * an int.
     */
    public static int incompleteCodePoint(byte[] bytes, int index, int limit) {
        // The lead byte sits just before index, and at most two bytes may follow it up to limit;
        // the default branch rejects any larger count.
        final byte firstByte = bytes[index - 1];
        final int bytesRemaining = limit - index;

        switch (bytesRemaining) {
            case 0:
                // With no bytes after the lead, a lead above -12 (0xF4) is rejected. Otherwise the
                // signed lead itself is returned.
                if (firstByte > -12) {
                    return -1;
                }
                return firstByte;

            case 1: {
                final byte byte1 = bytes[index];

                // -65 is 0xBF, the largest continuation byte, so byte1 <= -65 accepts 0x80..0xBF.
                // The bytes are packed by shifted XOR, with the lead in the low byte.
                if (firstByte <= -12
                        && byte1 <= -65) {
                    return firstByte ^ (byte1 << 8);
                }
                break;
            }

            case 2: {
                final byte byte1 = bytes[index];
                final byte byte2 = bytes[index + 1];

                if (firstByte <= -12
                        && byte1 <= -65
                        && byte2 <= -65) {
                    return firstByte ^ (byte1 << 8) ^ (byte2 << 16);
                }
                break;
            }

            default:
                throw new AssertionError();
        }
        return -1;
    }

    /**
     * Returns whether the given byte array slice is a valid UTF-8 byte sequence.
     *
     * @param bytes the input buffer.
     * @param index the offset in the buffer of the first byte to read.
     * @param limit the end offset of the slice to be checked.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        INSTANCE.getClass();

        // Skip the leading ASCII run.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }

        while (index < limit) {
            final int byte1 = bytes[index++];

            if (byte1 >= 0) {
                continue;
            }

            if (byte1 < -32) {
                // Two-byte sequence.
                if (index >= limit) {
                    return false;
                }
                // -62 is 0xC2, so the overlong leads 0xC0 and 0xC1 are rejected here, and so are
                // stray continuation bytes 0x80..0xBF used as a lead. A second byte above 0xBF is
                // also rejected.
                if (byte1 < -62 || bytes[index++] > -65) {
                    return false;
                }
            } else if (byte1 < -16) {
                // Three-byte sequence.
                if (index >= limit - 1) {
                    // When fewer than two bytes remain, the cut-off sequence goes to
                    // incompleteCodePoint. Its result is never 0, because -1 is nonzero and a
                    // packed value has the nonzero lead in its low byte, so the slice counts as
                    // invalid.
                    return incompleteCodePoint(bytes, index, limit) == 0;
                }
                final int byte2 = bytes[index++];
                // Lead 0xE0 (-32) needs a second byte of at least 0xA0 (-96), which excludes
                // overlong forms. Lead 0xED (-19) needs one below 0xA0, which excludes encoded
                // surrogates.
                if (byte2 > -65
                        || (byte1 == -32 && byte2 < -96)
                        || (byte1 == -19 && byte2 >= -96)
                        || bytes[index++] > -65) {
                    return false;
                }
            } else {
                // Four-byte sequence.
                if (index >= limit - 2) {
                    return incompleteCodePoint(bytes, index, limit) == 0;
                }
                final int byte2 = bytes[index++];
                if (byte2 > -65
                        || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || bytes[index++] > -65
                        || bytes[index++] > -65) {
                    return false;
                }
            }
        }

        return true;
    }
}
