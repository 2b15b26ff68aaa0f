/*
 * Holds an hb3 name and an ic4 type. a is true only for a name equal to the stored name, and
 * toString prints both fields.
 */
package app.core;

public final class InlineClassRepresentation extends im5 {
    public final hb3 underlyingPropertyName;
    public final ic4 underlyingType;

    public InlineClassRepresentation(hb3 underlyingPropertyName, ic4 underlyingType) {
        super();
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public final boolean a(hb3 name) {
        return this.underlyingPropertyName.equals(name);
    }

    @Override
    public final String toString() {
        // Produces InlineClassRepresentation(underlyingPropertyName=..., underlyingType=...) from
        // each field's own toString.
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
