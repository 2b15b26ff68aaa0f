/*
 * Holds two strings as an immutable pair; the constructor throws NullPointerException for a null
 * first or second value before assigning either field.
 */
package app.core;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        if (first == null) {
            throw new NullPointerException();
        } else if (second == null) {
            throw new NullPointerException();
        } else {
            this.first = first;
            this.second = second;
        }
    }
}
