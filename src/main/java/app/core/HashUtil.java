package app.core;

/**
 * Helper of the generated toString methods: appends the last boolean field and the closing
 * character, and returns the text.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String appendBoolean(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
