/*
 * Holds a key together with the two values found for it, and turns the three into an
 * IllegalArgumentException whose message names the key once with each value, for example key k
 * with values 1 and 2 giving "Multiple entries with same key: k=1 and k=2".
 */
package app.core;

public final class EntryConflict {
    public final Object key;
    public final Object value;
    public final Object otherValue;

    public EntryConflict(Object key, Object value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    public final IllegalArgumentException conflictException() {
        Object key = this.key;
        String keyText = String.valueOf(key);
        String valueText = String.valueOf(this.value);
        String sameKeyText = String.valueOf(key);
        String otherValueText = String.valueOf(this.otherValue);
        // The capacity is the four text lengths plus 39, the length of the fixed pieces: 32 for
        // the prefix, 1 for each equals sign and 5 for " and ", so the builder never has to grow.
        StringBuilder sb = new StringBuilder(otherValueText.length() + sameKeyText.length() + valueText.length() + keyText.length() + 39);
        sb.append("Multiple entries with same key: ");
        sb.append(keyText);
        sb.append("=");
        sb.append(valueText);
        sb.append(" and ");
        sb.append(sameKeyText);
        sb.append("=");
        sb.append(otherValueText);
        return new IllegalArgumentException(sb.toString());
    }
}
