/*
 * Supplier that returns the same stored object on every get call. equals and hashCode depend only
 * on that object, so two suppliers wrapping equal values compare equal, including two that both
 * wrap null.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements ValueSupplier, Serializable {
    private static final long serialVersionUID = 0;
    public final Object instance;

    public ConstantSupplier(Object obj) {
        this.instance = obj;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            return Equality.equal(this.instance, ((ConstantSupplier) obj).instance);
        }
        return false;
    }

    public final Object get() {
        return this.instance;
    }

    public final int hashCode() {
        Object[] values = {this.instance};
        return Arrays.hashCode(values);
    }

    public final String toString() {
        String valueOf = String.valueOf(this.instance);
        // The extra 22 characters are the 21 of the text before the value plus the closing
        // parenthesis.
        return new StringBuilder(valueOf.length() + 22).append("Suppliers.ofInstance(").append(valueOf).append(")").toString();
    }
}
