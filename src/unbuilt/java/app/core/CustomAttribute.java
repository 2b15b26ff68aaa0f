/*
 * Holds an immutable key/value string pair with value-based equality, hashing and a readable form.
 */
package app.core;

public final class CustomAttribute extends AbstractCustomAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AbstractCustomAttribute) {
                // Any AbstractCustomAttribute is cast to CustomAttribute, so another subclass
                // raises ClassCastException here.
                CustomAttribute other = (CustomAttribute) (AbstractCustomAttribute) obj;
                if (this.key.equals(other.key) && this.value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the key hash first and the value hash second using the 1000003 multiplier, so
        // swapping key and value changes the result.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomAttribute{key=" + this.key + ", value=" + this.value + "}";
    }
}
