/*
 * Groups edge-effect pull helpers that choose the API 31 call or an older fallback by SDK level,
 * percent-encoding and percent-decoding of a string range through Utf8Buffer, and an unsigned
 * rendering of a long. The encoder and the decoder first scan and return a plain substring when
 * nothing needs work, building a buffer only from the first character that does. In their masks,
 * bit 1 starts at 0 and bit 2 ends at the input length.
 */
package app.core;

import android.os.Build;
import android.widget.EdgeEffect;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class UrlEncodingKt {
    public static final char[] HEX_DIGITS = {};
    public static final int ZERO = 0;

    /**
     * On API 31 and later returns the distance the effect consumed; older devices give no such
     * result, so onPull runs for its effect and the whole deltaDistance is reported back.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Older SDK levels have no distance query, so 0 is reported there.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Bits 1, 2 and 8 force the start, the end and the already-encoded defaults, while a set 0x10,
     * 0x20 or 0x40 bit turns strict, plusIsSpace or Unicode off. Passing 128 on means none of
     * percentEncode's own mask bits fire. Example: mask 0x43 encodes the whole input with strict
     * and plus handling on and non-ASCII escaped.
     */
    public static String percentEncodeDefault(int startIndex, int endIndex, int mask, String input, String encodeSet, boolean alreadyEncoded) {
        int start = (mask & 1) != 0 ? 0 : startIndex;
        int end = (mask & 2) != 0 ? input.length() : endIndex;
        boolean encoded = (mask & 8) != 0 ? false : alreadyEncoded;
        boolean strict = (mask & 0x10) == 0;
        boolean plusIsSpace = (mask & 0x20) == 0;
        boolean unicodeAllowed = (mask & 0x40) == 0;
        return percentEncode(input, start, end, encodeSet, encoded, strict, plusIsSpace, unicodeAllowed, 128);
    }

    public static String percentEncode(String input, int startIndex, int endIndex, String encodeSet, boolean alreadyEncoded,
            boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
        boolean allowUnicode = false;
        if ((mask & 1) != 0) {
            startIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = input.length();
        }
        if ((mask & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((mask & 0x10) != 0) {
            strict = false;
        }
        // allowUnicode stays false when bit 0x40 is set, so non-ASCII is then escaped whatever
        // unicodeAllowed says.
        if ((mask & 0x40) == 0) {
            allowUnicode = unicodeAllowed;
        }
        int index = startIndex;
        // Stops at the first code point that needs work; if none does, the range comes back as a
        // substring and no buffer is made.
        while (index < endIndex) {
            int codePoint = input.codePointAt(index);
            // characters that may stay as they are
            if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || allowUnicode)
                    && !StringsKt.contains(encodeSet, (char) codePoint)
                    && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(input, index, endIndex)))
                    && (codePoint != 43 || !plusIsSpace)) {
                index += Character.charCount(codePoint);
                continue;
            }
            Utf8Buffer out = new Utf8Buffer();
            out.writeSubstring(input, startIndex, index);
            Utf8Buffer utf8Bytes = null;
            int current;
            for (; index < endIndex; index += Character.charCount(current)) {
                current = input.codePointAt(index);
                if (alreadyEncoded && (current == 9 || current == 10 || current == 12 || current == 13)) {
                    // already encoded input drops tabs, line feeds, form feeds and carriage returns
                } else {
                    String plus = "+";
                    // identity check against the form encode set: spaces become '+'
                    if (current == 32 && encodeSet == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                        out.writeString("+");
                    } else if (current == 43 && plusIsSpace) {
                        if (!alreadyEncoded) {
                            plus = "";
                        }
                        out.writeString(plus);
                    } else if (current >= 32 && current != 127 && (current < 128 || allowUnicode)
                            && !StringsKt.contains(encodeSet, (char) current)
                            && (current != 37 || alreadyEncoded && (!strict || isPercentEncoded(input, index, endIndex)))) {
                        out.writeCodePoint(current);
                    } else {
                        // One scratch buffer is created lazily and reused; each code point's UTF-8
                        // bytes are drained before the next is written, so it is empty each time.
                        if (utf8Bytes == null) {
                            utf8Bytes = new Utf8Buffer();
                        }
                        utf8Bytes.writeCodePoint(current);
                        while (!utf8Bytes.isExhausted()) {
                            byte readByte = utf8Bytes.readByte();
                            out.writeByte(37);
                            char[] hexDigits = HEX_DIGITS;
                            // Masking with 0xff undoes sign extension before the shift, so the
                            // byte 0xC3 (read as -61) gives index 12 for the high digit and 3 for
                            // the low one.
                            out.writeByte(hexDigits[(readByte & 0xff) >> 4 & 0xf]);
                            out.writeByte(hexDigits[readByte & 0xf]);
                        }
                    }
                }
            }
            return out.readString();
        }
        return input.substring(startIndex, endIndex);
    }

    public static final boolean isPercentEncoded(String input, int index, int endIndex) {
        int lastDigitIndex = index + 2;
        // The '%' and both digits must lie inside the range: with endIndex 3, index 0 can start a
        // valid escape but index 1 cannot. A -1 from parseHexDigit counts as not a hex digit.
        return lastDigitIndex < endIndex && input.charAt(index) == '%'
                && HexUtil.parseHexDigit(input.charAt(index + 1)) != -1
                && HexUtil.parseHexDigit(input.charAt(lastDigitIndex)) != -1;
    }

    public static String percentDecode(int startIndex, int endIndex, int mask, String input) {
        boolean plusIsSpace = false;
        if ((mask & 1) != 0) {
            startIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = input.length();
        }
        // Unlike the encoder, here bit 4 set turns '+' decoding off; left clear, each '+' becomes
        // a space.
        if ((mask & 4) == 0) {
            plusIsSpace = true;
        }
        int index = startIndex;
        while (index < endIndex) {
            char c = input.charAt(index);
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                index++;
                continue;
            }
            Utf8Buffer out = new Utf8Buffer();
            out.writeSubstring(input, startIndex, index);
            while (index < endIndex) {
                int codePoint = input.codePointAt(index);
                int lowDigitIndex;
                // A '%' becomes one byte only when two hex digits follow inside the range, e.g.
                // "%2F" gives (2 << 4) + 15 = 47 and index moves 3 ahead. A short or malformed
                // escape such as "%G1" falls through and is written as text.
                if (codePoint == 37 && (lowDigitIndex = index + 2) < endIndex) {
                    int high = HexUtil.parseHexDigit(input.charAt(index + 1));
                    int low = HexUtil.parseHexDigit(input.charAt(lowDigitIndex));
                    if (high != -1 && low != -1) {
                        out.writeByte((high << 4) + low);
                        index = Character.charCount(codePoint) + lowDigitIndex;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    out.writeByte(32);
                    index++;
                    continue;
                }
                out.writeCodePoint(codePoint);
                index += Character.charCount(codePoint);
            }
            // All decoded bytes collect in one buffer and are read out once, so bytes from
            // adjacent escapes are read together.
            return out.readString();
        }
        return input.substring(startIndex, endIndex);
    }

    /**
     * Non-negative values print directly; negative ones are read as unsigned 64-bit. With radix 10
     * and value -1, the quotient is 1844674407370955160 and the remainder wraps to 15. It is
     * corrected to 5 and the quotient to 1844674407370955161, giving "18446744073709551615". The
     * corrected remainder is below base, so it adds one digit.
     */
    public static final String toUnsignedString(int radix, long value) {
        if (value >= 0L) {
            String s = Long.toString(value, CharsKt.checkRadix(radix));
            return s;
        }
        long base = radix;
        // unsigned division by halving first, then correcting the remainder
        long quotient = (value >>> 1) / base << 1;
        long remainder = value - quotient * base;
        if (remainder >= base) {
            remainder -= base;
            quotient += 1L;
        }
        String quotientText = Long.toString(quotient, CharsKt.checkRadix(radix));
        String remainderText = Long.toString(remainder, CharsKt.checkRadix(radix));
        return quotientText + remainderText;
    }
}
