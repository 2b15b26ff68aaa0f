/*
 * Static helpers that data classes' toString and hashCode call field by field. Each append method
 * adds a value and a closing character to the builder and returns the whole text built so far.
 * Each hash method folds one field into the running hash.
 */
package app.core;

/**
 * Helper of the generated toString and hashCode methods of data classes: toString appends the
 * last field and the closing text, and returns the text; hashCode adds one field's hash to the
 * running hash and multiplies by 31 for the next field.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /**
     * A boolean appends as "true" or "false".
     */
    public static String appendBoolean(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendInt(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendLong(StringBuilder sb, long value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String appendValue(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /**
     * Unlike the other append methods, the closing text here is a String, so it can be more than
     * one character.
     */
    public static String finishString(StringBuilder sb, long value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. The argument order here is (hash,
     * value), while hashInt and hashLong take (value, hash).
     */
    public static int hashBoolean(int hash, boolean value, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        // For example, hashInt(5, 0, 31) gives (0 + 5) * 31 = 155. The multiplication wraps on int
        // overflow.
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        // Long.hashCode folds the two 32-bit halves as (int) (value ^ (value >>> 32)).
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
