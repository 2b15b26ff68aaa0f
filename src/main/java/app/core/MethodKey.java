/*
 * Pairs a reflective Method with an ordinal so the pair can serve as a hash key. The method is
 * made accessible on construction. Equality and hashing use only the method name and the ordinal,
 * so overloads that share a name and ordinal count as equal.
 */
package app.core;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int ordinal;
    public final Method method;

    public MethodKey(Method method, int ordinal) {
        this.ordinal = ordinal;
        method.setAccessible(true);
        this.method = method;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) obj;
        return this.ordinal == methodKey.ordinal && this.method.getName().equals(methodKey.method.getName());
    }

    public final int hashCode() {
        return this.method.getName().hashCode() + (this.ordinal * 31);
    }
}
