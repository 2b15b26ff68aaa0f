/*
 * Holds constant switches that always return the same value, plus a numeric comparison of dotted
 * version strings. Each flag method has a fixed body, so changing a feature means changing what it
 * returns.
 */
package app.core;

/**
 * The app's build-time feature toggles (R8 inlined most of them into their callers), and the dotted
 * version compare the paywall experiment uses.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** On: translation practice, the rating dialog, "change level" under an empty word list, exercise fades. */
    public static boolean isEnabled() {
        return true;
    }

    /** On: the paywall experiment runs for its supported languages. */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /** Off: the constructor task with letter tiles (TrainingKeyboardView) is not offered. */
    public static boolean isPromoEnabled() {
        return false;
    }

    /** On: the constructor task is typed on the training screen's keyboard (TrainingFragmentAdapter). */
    public static boolean isFragmentSectionEnabled() {
        return true;
    }

    /**
     * True when threshold versionB is at most dotted version versionA (versionA is that release or
     * later: PaywallExperimentManager lets start versions from 1.8.15 on in), part by part as numbers
     * ("1.8.9" before "1.8.12"); a missing part counts as 0, and so does a part's non-digit tail.
     */
    public static boolean le(String versionA, String versionB) {
        String[] a = versionA.split("\\.");
        String[] b = versionB.split("\\.");
        // The loop runs to the longer length, so missing parts of the shorter version count as
        // zeros: "1.8" against "1.8.0" compares 0 with 0 and returns true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? leadingNumber(a[i]) : 0;
            long y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides. With versionA "1.8.15" and versionB
                // "1.8.9", x is 15 and y is 9, so the result is true; with the two swapped it is
                // false.
                return y < x;
            }
        }
        // Equal versions return true, so the threshold is inclusive.
        return true;
    }

    private static long leadingNumber(String part) {
        long n = 0;
        // Reading stops at the first non-digit or after 18 digits, which keeps n below
        // Long.MAX_VALUE; for example, "15rc2" reads as 15.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && i < 18; i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }
}
