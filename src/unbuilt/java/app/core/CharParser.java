/*
 * Static string helpers that take or drop a leading count of characters, clamping the count to the
 * string length, and that return the first or last character. Negative counts and empty sequences
 * go to error helpers. Both constructors pass 0 to StringsBase.
 */
package app.core;

import kotlin.text.StringsBase;

public class CharParser extends StringsBase {
    public CharParser() {
        super(0);
    }

    public static String drop(int n, String string) {
        if (n >= 0) {
            int length = string.length();
            // The count is clamped to the length; e.g. drop(1, "abc") gives "bc" and drop(10,
            // "abc") gives "".
            return string.substring(n > length ? length : n);
        }
        // A negative count is rejected here instead of reaching substring.
        Preconditions2.throwIllegalArgument(MessageFormatter.format(n, "Requested character count ", " is less than zero."));
        return null;
    }

    public static char first(CharSequence charSequence) {
        if (charSequence.length() == 0) {
            // An empty sequence goes to the NoSuchElement handler rather than reading index 0.
            ErrorHandler2.throwNoSuchElementWithMessage("Char sequence is empty.");
            return '\0';
        }
        return charSequence.charAt(0);
    }

    public static char last(CharSequence charSequence) {
        if (charSequence.length() == 0) {
            ErrorHandler2.throwNoSuchElementWithMessage("Char sequence is empty.");
            return '\0';
        }
        return charSequence.charAt(charSequence.length() - 1);
    }

    public static String take(int n, String string) {
        if (n >= 0) {
            int length = string.length();
            // take(2, "abc") gives "ab"; take(5, "abc") is clamped to 3 and gives "abc".
            return string.substring(0, n > length ? length : n);
        }
        Preconditions2.throwIllegalArgument(MessageFormatter.format(n, "Requested character count ", " is less than zero."));
        return null;
    }

    /**
     * The int argument is not used; this behaves the same as the no-argument constructor.
     */
    public CharParser(int i) {
        super(0);
    }
}
