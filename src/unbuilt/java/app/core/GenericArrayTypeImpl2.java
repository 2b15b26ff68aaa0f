/*
 * GenericArrayType for a given component type. It equals any GenericArrayType that
 * TypeUtils.typesEqual accepts, including instances of other classes. The hash comes from the
 * component type alone, and the text is the component's text followed by [], so a component shown
 * as T gives T[].
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl2(Type componentType) {
        super();
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof GenericArrayType && TypeUtils.typesEqual(this, ((GenericArrayType)other));
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }
}
