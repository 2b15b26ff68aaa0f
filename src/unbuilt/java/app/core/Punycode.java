/*
 * Punycode constants and helpers: adapting the bias after each coded delta, and mapping a digit to
 * its character.
 */
package app.core;

public abstract class Punycode {
    public static final aa0 PREFIX = p83.d("xn--");

    private static final int BASE = 36;
    private static final int TMIN = 1;
    private static final int TMAX = 26;
    private static final int SKEW = 38;
    private static final int DAMP = 700;

    /**
     * Example: adaptBias(1000, true, 1) gives delta2 1 and delta3 2, skips the loop (limit 455),
     * and returns 36*2/40 = 1.
     */
    public static int adaptBias(int delta, boolean firstTime, int numPoints) {
        var delta2 = firstTime ? delta / DAMP : delta / 2;
        var delta3 = (delta2 / numPoints) + delta2;
        var k = 0;
        while (delta3 > ((BASE - TMIN) * TMAX) / 2) {
            var quot = delta3 / (BASE - TMIN);
            delta3 = quot;
            k += BASE;
        }
        var quot2 = (BASE - TMIN + 1) * delta3 / (delta3 + SKEW);
        return k + quot2;
    }

    /**
     * Maps 0-25 to 'a'-'z' and 26-35 to '0'-'9'; 36 and up throw.
     */
    public static int digitToChar(int i) {
        if (i < 26) {
            return i + 97;
        }
        if (i < 36) {
            return i + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + i).toString());
    }
}
