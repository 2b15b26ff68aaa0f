/*
 * Value holder for a boolean that exposes it boxed as its content and compares by value, so two
 * wrappers with the same flag are equal and hash alike.
 */
package app.core;

public final class BooleanValueWrapper extends ValueHolder {
    public final boolean value;

    public BooleanValueWrapper(boolean z) {
        this.value = z;
    }

    @Override
    public final Object getContent() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null and every other ValueHolder subclass.
        if (!(obj instanceof BooleanValueWrapper)) {
            return false;
        }
        BooleanValueWrapper booleanValueWrapper = (BooleanValueWrapper) obj;
        return this.value == booleanValueWrapper.value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }
}
