/*
 * Represents a type parameter as a value keyed only by its int id: equality, hash code and text
 * all come from that id.
 */
package app.core;

public final class TypeParameter2 extends TypeSignature {
    public final int id;

    public TypeParameter2(int id) {
        this.id = id;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise only another TypeParameter2 with the same id is
        // equal, so another TypeSignature subclass never is.
        if (this != other) {
            return (other instanceof TypeParameter2) && this.id == ((TypeParameter2) other).id;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringBuilderExt.appendValue(new StringBuilder("TypeParameter(id="), this.id, ')');
    }
}
